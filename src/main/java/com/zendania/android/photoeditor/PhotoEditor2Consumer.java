/*
 * Adapts a generic Consumer callback to one fragment by casting the untyped argument; a value of
 * any other type fails with ClassCastException before the fragment is reached.
 */
package com.zendania.android.photoeditor;

import androidx.core.util.Consumer;
import bindings.ContainersBinding;

/**
 * Hands the containers binding to PhotoEditorFragment2.storeBinding once it is supplied.
 */
public final class PhotoEditor2Consumer implements Consumer {
    public final PhotoEditorFragment2 fragment;

    public PhotoEditor2Consumer(PhotoEditorFragment2 photoEditorFragment2) {
        this.fragment = photoEditorFragment2;
    }

    @Override
    public final void accept(Object obj) {
        PhotoEditorFragment2.storeBinding(this.fragment, (ContainersBinding) obj);
    }
}
