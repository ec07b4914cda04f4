package com.zendania.android.photoeditor;

import bindings.ContainersBinding;
import consumer.Consumer;

/**
 * Hands the containers binding to PhotoEditorFragment2.bindBinding once it is supplied.
 */
public final class PhotoEditor2Consumer implements Consumer {
    public final /* synthetic */ PhotoEditorFragment2 fragment;

    public /* synthetic */ PhotoEditor2Consumer(PhotoEditorFragment2 photoEditorFragment2) {
        this.fragment = photoEditorFragment2;
    }

    @Override // consumer.Consumer
    public final void accept(Object obj) {
        PhotoEditorFragment2.bindBinding(this.fragment, (ContainersBinding) obj);
    }
}
