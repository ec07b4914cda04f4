package com.zendania.android.photoeditor;

import androidx.lifecycle.Observer;

import com.zendania.android.photoeditor.widget.CustomGestureCropImageView;

/**
 * Applies the crop on every emission, using the image view captured at construction; the Void
 * payload carries nothing.
 */
public final class CropPreviewShowObserver implements Observer {
    public final /* synthetic */ CropPreviewFragment fragment;
    public final /* synthetic */ CustomGestureCropImageView imageView;

    public /* synthetic */ CropPreviewShowObserver(CropPreviewFragment cropPreviewFragment, CustomGestureCropImageView customGestureCropImageView) {
        this.fragment = cropPreviewFragment;
        this.imageView = customGestureCropImageView;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        CropPreviewFragment.applyCrop(this.fragment, this.imageView, (Void) obj);
    }
}
