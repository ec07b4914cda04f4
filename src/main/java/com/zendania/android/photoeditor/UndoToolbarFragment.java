/*
 * Hosts the editor toolbar. The undo and redo menu items follow the undo manager's canUndo and
 * canRedo LiveData, and clicks on them go to the shared view model's didClickUndo or didClickRedo.
 * The binding is assigned through the inflate callback or onToolbarBinding, and it must be set
 * before onViewCreated looks up the menu.
 */
package com.zendania.android.photoeditor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.zendania.android.R;

import bindings.ToolbarContainerBinding;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public class UndoToolbarFragment extends BaseEditorChildFragment {

    private ToolbarContainerBinding binding;

    @NotNull
    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return ViewBindingDelegate.inflate(ToolbarContainerBinding::inflate, binding -> this.binding = binding, inflater, container, getViewLifecycleOwner());
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        MenuItem undoAction = binding.toolbar.getMenu().findItem(R.id.actionUndo);
        MenuItem redoAction = binding.toolbar.getMenu().findItem(R.id.actionRedo);

        // Both items must exist in the toolbar menu; requireNonNull fails here with
        // NullPointerException rather than later inside an observer.
        Objects.requireNonNull(undoAction);
        // Undo uses MenuEnabledOrSubscriptionObserver with kind 0, while redo uses
        // MenuItemEnabledObserver. Both observe with the view lifecycle owner, so they are removed
        // when the view is destroyed.
        sharedPhotoEditorViewModel.getFilterChainUndoManager().getCanUndo()
                .observe(getViewLifecycleOwner(), new MenuEnabledOrSubscriptionObserver(0, undoAction));

        Objects.requireNonNull(redoAction);
        sharedPhotoEditorViewModel.getFilterChainUndoManager().getCanRedo()
                .observe(getViewLifecycleOwner(), new MenuItemEnabledObserver(redoAction));

        binding.toolbar.setOnMenuItemClickListener(this::handleMenuItem);
    }

    /**
     * Always returns true, so every menu click counts as handled, including ids other than undo
     * and redo, which do nothing.
     */
    private boolean handleMenuItem(MenuItem item) {
        if (item.getItemId() == R.id.actionUndo) {
            sharedPhotoEditorViewModel.didClickUndo();
        } else if (item.getItemId() == R.id.actionRedo) {
            sharedPhotoEditorViewModel.didClickRedo();
        }
        return true;
    }

    // Entry points used by the listener classes

    static void onToolbarBinding(UndoToolbarFragment fragment, ToolbarContainerBinding binding) {
        // Static hook that sets the same binding field the inflate callback assigns, replacing
        // whatever was there.
        fragment.binding = binding;
    }
}
