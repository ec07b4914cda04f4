package com.zendania.android.photoeditor;

import androidx.core.util.Consumer;
import bindings.ContainersBinding;

/**
 * Hands the containers binding to PhotoEditorFragment2.storeBinding once it is supplied.
 */
public final class PhotoEditor2Consumer implements Consumer {
    public final /* synthetic */ PhotoEditorFragment2 fragment;

    public /* synthetic */ PhotoEditor2Consumer(PhotoEditorFragment2 photoEditorFragment2) {
        this.fragment = photoEditorFragment2;
    }

    @Override // consumer.Consumer
    public final void accept(Object obj) {
        PhotoEditorFragment2.storeBinding(this.fragment, (ContainersBinding) obj);
    }
}
