/*
 * Reacts to a Void LiveData event by calling CropPreviewFragment.flipHorizontal with the fragment
 * and crop image view captured at construction; the emitted value carries no data, only the
 * signal.
 */
package com.zendania.android.photoeditor;

import androidx.lifecycle.Observer;

import com.zendania.android.photoeditor.widget.CustomGestureCropImageView;

public final class CropPreviewFitObserver implements Observer {
    public final CropPreviewFragment fragment;
    public final CustomGestureCropImageView imageView;

    public CropPreviewFitObserver(CropPreviewFragment cropPreviewFragment, CustomGestureCropImageView customGestureCropImageView) {
        this.fragment = cropPreviewFragment;
        this.imageView = customGestureCropImageView;
    }

    @Override
    public final void onChanged(Object obj) {
        CropPreviewFragment.flipHorizontal(this.fragment, this.imageView, (Void) obj);
    }
}
