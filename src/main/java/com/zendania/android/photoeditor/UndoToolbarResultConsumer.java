/*
 * Delivers a ToolbarContainerBinding to UndoToolbarFragment.onToolbarBinding, along with the
 * fragment held since construction; a value of another type fails at the cast.
 */
package com.zendania.android.photoeditor;

import androidx.core.util.Consumer;
import bindings.ToolbarContainerBinding;

public final class UndoToolbarResultConsumer implements Consumer {

    public final UndoToolbarFragment fragment;

    public UndoToolbarResultConsumer(UndoToolbarFragment undoToolbarFragment) {
        this.fragment = undoToolbarFragment;
    }

    @Override
    public final void accept(Object obj) {
        UndoToolbarFragment.onToolbarBinding(this.fragment, (ToolbarContainerBinding) obj);
    }
}
