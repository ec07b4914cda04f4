/*
 * Base for editor panels that share one SharedPhotoEditorViewModel, scoped to their direct parent
 * fragment, and keep a typed reference to that parent. Both fields are filled in onCreate and stay
 * null before it.
 */
package com.zendania.android.photoeditor;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import org.jetbrains.annotations.NotNull;

public abstract class BaseEditorPanelFragment extends Fragment {

    public SharedPhotoEditorViewModel photoEditorViewModel;

    public PhotoEditorFragment photoEditorFragment;

    @NotNull
    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requireParentFragment throws when there is no parent, so a panel must be hosted inside
        // another fragment; the factory only builds the model when the parent's store lacks one.
        photoEditorViewModel = new ViewModelProvider(requireParentFragment(), new ViewModelProvider.Factory() {
            @NonNull
            @Override
            public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                return (T) new SharedPhotoEditorViewModel(BaseEditorPanelFragment.this.requireActivity().getApplication());
            }
        }).get(SharedPhotoEditorViewModel.class);

        // The cast expects the parent to be a PhotoEditorFragment; any other parent type throws
        // ClassCastException here.
        photoEditorFragment = (PhotoEditorFragment) getParentFragment();
    }
}
