package com.zendania.android.photoeditor;

import androidx.lifecycle.Observer;

import com.zendania.android.photoeditor.widget.CustomGestureCropImageView;

/**
 * Flips the crop image horizontally on every emission; the Void value only signals that the event
 * fired.
 */
public final class CropPreviewFitObserver implements Observer {
    public final /* synthetic */ CropPreviewFragment fragment;
    public final /* synthetic */ CustomGestureCropImageView imageView;

    public /* synthetic */ CropPreviewFitObserver(CropPreviewFragment cropPreviewFragment, CustomGestureCropImageView customGestureCropImageView) {
        this.fragment = cropPreviewFragment;
        this.imageView = customGestureCropImageView;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        CropPreviewFragment.flipHorizontal(this.fragment, this.imageView, (Void) obj);
    }
}
