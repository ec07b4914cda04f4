/*
 * Holds the gradient panel's UI state: the id of the last selected gradient and an observable
 * adjust mode flag that starts as false. Entering adjust mode records a generation of the filter
 * chain in the shared editor's undo manager. Leaving adjust mode either removes that generation to
 * keep the adjustment or triggers the editor's undo, and then clears the flag.
 */
package com.zendania.android.photoeditor;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.zendania.android.photoeditor.process.Gradient;

import java.util.Objects;

public class GradientOptionsViewModel extends ViewModel {
    private final MutableLiveData<Boolean> adjustMode = new MutableLiveData<>(false);
    private String lastSelectedGradientId;

    public void didSelectGradient(String id) {
        this.lastSelectedGradientId = id;
    }

    public void dismissAdjustMode(SharedPhotoEditorViewModel2 viewModel, boolean applyChanges) {
        if (applyChanges) {
            viewModel.getFilterChainUndoManager().removePrevious();
        } else {
            viewModel.didClickUndo();
        }

        adjustMode.setValue(false);
    }

    public void enterAdjustMode(SharedPhotoEditorViewModel2 viewModel) {
        adjustMode.setValue(true);
        // The editor state LiveData must already hold a value here, because a null would fail on
        // getFilterChain.
        viewModel.getFilterChainUndoManager().addGeneration(viewModel.getEditorState().getValue().getFilterChain());
    }

    public LiveData<Boolean> getAdjustMode() {
        return adjustMode;
    }

    public boolean isGradientSelected(Gradient gradient) {
        return Objects.equals(gradient.getId(), lastSelectedGradientId);
    }

    public boolean isInAdjustMode() {
        return Boolean.TRUE.equals(adjustMode.getValue());
    }
}
