package com.zendania.android.photoeditor;

public final class PhotoEditorBooleanObserver implements androidx.lifecycle.Observer {

    public final PhotoEditorFragment fragment;

    public PhotoEditorBooleanObserver(PhotoEditorFragment photoEditorFragment) {
        this.fragment = photoEditorFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        // The Boolean stays boxed, so a null value reaches handleCropModeChanged without throwing.
        PhotoEditorFragment.handleCropModeChanged(this.fragment, (Boolean) obj);
    }
}
