/*
 * Signals CropPreviewFragment.onCropViewEvent on each emission. Unlike the other crop observers
 * here, it holds only the crop view and no fragment, and the Void value carries no data.
 */
package com.zendania.android.photoeditor;

import com.zendania.android.photoeditor.widget.CustomGestureCropImageView;

public final class CropPreviewVoidObserver implements androidx.lifecycle.Observer {

    public final CustomGestureCropImageView cropImageView;

    public CropPreviewVoidObserver(CustomGestureCropImageView customGestureCropImageView) {
        this.cropImageView = customGestureCropImageView;
    }

    @Override
    public final void onChanged(Object obj) {
        CropPreviewFragment.onCropViewEvent(this.cropImageView, (Void) obj);
    }
}
