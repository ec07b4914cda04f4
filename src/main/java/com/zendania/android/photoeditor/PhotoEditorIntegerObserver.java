/*
 * Passes each emitted Integer to PhotoEditorFragment.onSelectedTabChanged with the stored
 * fragment, left boxed so that null reaches the handler.
 */
package com.zendania.android.photoeditor;

public final class PhotoEditorIntegerObserver implements androidx.lifecycle.Observer {

    public final PhotoEditorFragment fragment;

    public PhotoEditorIntegerObserver(PhotoEditorFragment photoEditorFragment) {
        this.fragment = photoEditorFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        PhotoEditorFragment.onSelectedTabChanged(this.fragment, (Integer) obj);
    }
}
