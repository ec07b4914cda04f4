package com.zendania.android.photoeditor;

import android.net.Uri;

import androidx.lifecycle.Observer;

/**
 * Forwards each result Uri to observeEditorResult together with the flag fixed at construction.
 */
public final class PhotoEditor2UriObserver implements Observer {
    public final PhotoEditorFragment2 fragment;
    public final boolean flag;

    public PhotoEditor2UriObserver(PhotoEditorFragment2 photoEditorFragment2, boolean flag) {
        this.fragment = photoEditorFragment2;
        this.flag = flag;
    }

    @Override
    public final void onChanged(Object obj) {
        PhotoEditorFragment2.observeEditorResult(this.fragment, this.flag, (Uri) obj);
    }
}
