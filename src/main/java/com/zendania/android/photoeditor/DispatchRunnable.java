/*
 * Runnable whose kind picks the action: 0 hides the focus indicator on a PhotoEditorViewModel
 * target, and any other value starts a LibraryFragment's postponed enter transition.
 */
package com.zendania.android.photoeditor;

import com.zendania.android.ui.fragment.LibraryFragment;

import viewmodel.PhotoEditorViewModel;

public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public DispatchRunnable(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        // target must match kind, or the cast throws ClassCastException when run.
        switch (this.kind) {
            case 0:
                ((PhotoEditorViewModel) this.target).hideFocusIndicator();
                return;
            default:
                ((LibraryFragment) this.target).startPostponedEnterTransition();
                return;
        }
    }
}
