/*
 * Calls CropPreviewFragment.resetRotation with the stored fragment and crop view each time the
 * observed LiveData emits. The value is cast to Void, which only null can pass, so the emission is
 * a bare signal.
 */
package com.zendania.android.photoeditor;

import com.zendania.android.photoeditor.widget.CustomGestureCropImageView;

public final class CropPreviewCropObserver implements androidx.lifecycle.Observer {

    public final CropPreviewFragment fragment;

    public final CustomGestureCropImageView cropImageView;

    public CropPreviewCropObserver(CropPreviewFragment cropPreviewFragment, CustomGestureCropImageView customGestureCropImageView) {
        this.fragment = cropPreviewFragment;
        this.cropImageView = customGestureCropImageView;
    }

    @Override
    public final void onChanged(Object obj) {
        CropPreviewFragment.resetRotation(this.fragment, this.cropImageView, (Void) obj);
    }
}
