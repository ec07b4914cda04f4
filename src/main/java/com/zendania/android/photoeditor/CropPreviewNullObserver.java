package com.zendania.android.photoeditor;

import com.zendania.android.photoeditor.widget.CustomGestureCropImageView;

/**
 * Another Void event observer for the crop preview; the value is always null, and wrapCropBounds
 * receives the fragment and crop view.
 */
public final class CropPreviewNullObserver implements androidx.lifecycle.Observer {

    public final CropPreviewFragment fragment;

    public final CustomGestureCropImageView cropImageView;

    public CropPreviewNullObserver(CropPreviewFragment cropPreviewFragment, CustomGestureCropImageView customGestureCropImageView) {
        this.fragment = cropPreviewFragment;
        this.cropImageView = customGestureCropImageView;
    }

    @Override
    public final void onChanged(Object obj) {
        CropPreviewFragment.wrapCropBounds(this.fragment, this.cropImageView, (Void) obj);
    }
}
