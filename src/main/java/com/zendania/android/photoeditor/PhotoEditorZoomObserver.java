/*
 * Forwards each Integer emitted by LiveData, still boxed, to PhotoEditorFragment.bridgeUpdateImage
 * for the fragment held since construction.
 */
package com.zendania.android.photoeditor;

import androidx.lifecycle.Observer;

public final class PhotoEditorZoomObserver implements Observer {
    public final PhotoEditorFragment fragment;

    public PhotoEditorZoomObserver(PhotoEditorFragment photoEditorFragment) {
        this.fragment = photoEditorFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        PhotoEditorFragment.bridgeUpdateImage(this.fragment, (Integer) obj);
    }
}
