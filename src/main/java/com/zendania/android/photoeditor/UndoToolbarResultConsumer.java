package com.zendania.android.photoeditor;

import bindings.ToolbarContainerBinding;
import functional.Consumer2;

/**
 * Hands the toolbar binding to the fragment's static handler; a non-binding argument fails the
 * cast.
 */
public final class UndoToolbarResultConsumer implements Consumer2 {

    public final UndoToolbarFragment fragment;

    public UndoToolbarResultConsumer(UndoToolbarFragment undoToolbarFragment) {
        this.fragment = undoToolbarFragment;
    }

    @Override // functional.Consumer2
    public final void accept(Object obj) {
        UndoToolbarFragment.onToolbarBinding(this.fragment, (ToolbarContainerBinding) obj);
    }
}
