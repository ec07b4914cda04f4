package com.zendania.android.photoeditor;

import androidx.lifecycle.Observer;

import com.zendania.android.photoeditor.widget.CustomGestureCropImageView;

/**
 * Rotates the crop image by 90 degrees each time its LiveData emits; the Void payload carries no
 * data.
 */
public final class CropBoundsObserver implements Observer {
    public final /* synthetic */ CropPreviewFragment fragment;
    public final /* synthetic */ CustomGestureCropImageView imageView;

    public /* synthetic */ CropBoundsObserver(CropPreviewFragment cropPreviewFragment, CustomGestureCropImageView customGestureCropImageView) {
        this.fragment = cropPreviewFragment;
        this.imageView = customGestureCropImageView;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        CropPreviewFragment.rotateBy90(this.fragment, this.imageView, (Void) obj);
    }
}
