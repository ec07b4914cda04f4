package com.zendania.android.photoeditor;

import androidx.lifecycle.Observer;

import com.zendania.android.photoeditor.widget.CustomGestureCropImageView;

/**
 * Flips the crop image vertically on every emission; the Void payload is ignored beyond the cast.
 */
public final class CropPreviewResetObserver implements Observer {
    public final /* synthetic */ CropPreviewFragment fragment;
    public final /* synthetic */ CustomGestureCropImageView imageView;

    public /* synthetic */ CropPreviewResetObserver(CropPreviewFragment cropPreviewFragment, CustomGestureCropImageView customGestureCropImageView) {
        this.fragment = cropPreviewFragment;
        this.imageView = customGestureCropImageView;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        CropPreviewFragment.flipVertical(this.fragment, this.imageView, (Void) obj);
    }
}
