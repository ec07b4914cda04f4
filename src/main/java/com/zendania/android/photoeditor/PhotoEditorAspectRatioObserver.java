/*
 * Forwards each CropAspectRatioPreset emission, with the fragment held since construction, to
 * PhotoEditorFragment.onAspectRatioChanged.
 */
package com.zendania.android.photoeditor;

public final class PhotoEditorAspectRatioObserver implements androidx.lifecycle.Observer {

    public final PhotoEditorFragment fragment;

    public PhotoEditorAspectRatioObserver(PhotoEditorFragment photoEditorFragment) {
        this.fragment = photoEditorFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        PhotoEditorFragment.onAspectRatioChanged(this.fragment, (CropAspectRatioPreset) obj);
    }
}
