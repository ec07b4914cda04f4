package com.zendania.android.photoeditor;

import java.util.function.Supplier;


/**
 * Supplier whose get builds its result through createResultBitmap, using the flag captured at
 * construction.
 */
public final class PhotoEditorSupplier implements Supplier {
    public final PhotoEditorFragment2 fragment;
    public final boolean flag;

    public PhotoEditorSupplier(PhotoEditorFragment2 fragment, boolean flag) {
        this.fragment = fragment;
        this.flag = flag;
    }

    @Override
    public final Object get() {
        return PhotoEditorFragment2.createResultBitmap(this.fragment, this.flag);
    }
}
