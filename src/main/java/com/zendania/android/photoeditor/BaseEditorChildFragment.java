/*
 * Base for editor child fragments: in onCreate it finds the nearest PhotoEditorFragment2 ancestor
 * and gets a SharedPhotoEditorViewModel2 from that ancestor's store, so all children under one
 * ancestor see the same model instance. Layout inflation is delegated to that ancestor, and
 * getCurrentState reads the shared model, so both need onCreate to have run first.
 */
package com.zendania.android.photoeditor;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.zendania.android.photoeditor.state.EditorState;

import org.jetbrains.annotations.NotNull;

public abstract class BaseEditorChildFragment extends Fragment {

    public PhotoEditorFragment2 editorFragment;

    public SharedPhotoEditorViewModel2 sharedPhotoEditorViewModel;

    /**
     * Climbs the parent chain one level at a time, stopping at the first PhotoEditorFragment2; if
     * the chain ends first, it returns null.
     */
    private PhotoEditorFragment2 findEditorFragment() {
        Fragment fragment = getParentFragment();

        while (!(fragment instanceof PhotoEditorFragment2) && fragment != null) {
            fragment = fragment.getParentFragment();
        }

        return (PhotoEditorFragment2) fragment;
    }

    public EditorState getCurrentState() {
        // Before onCreate the model field is still null, so this must not be called earlier.
        return sharedPhotoEditorViewModel.getEditorState().getValue();
    }

    @NotNull
    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        editorFragment = findEditorFragment();
        // Scoping to the ancestor rather than to this fragment is what makes the instance shared;
        // the factory runs only when that store has no SharedPhotoEditorViewModel2 yet, and later
        // children reuse the stored one.
        sharedPhotoEditorViewModel = new ViewModelProvider(editorFragment, new ViewModelProvider.Factory() {
            @NonNull
            @Override
            public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                return (T) new SharedPhotoEditorViewModel2(BaseEditorChildFragment.this.requireActivity().getApplication());
            }
        }).get(SharedPhotoEditorViewModel2.class);
    }

    @NonNull
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // Inflating through the ancestor gives child views the same inflater as the ancestor's own
        // views.
        return editorFragment.onGetLayoutInflater(savedInstanceState);
    }
}
