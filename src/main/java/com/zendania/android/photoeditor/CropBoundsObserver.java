/*
 * Reacts to a Void LiveData event by calling CropPreviewFragment.rotateBy90 with the fragment and
 * crop image view captured at construction; the emitted value carries no data, only the signal.
 */
package com.zendania.android.photoeditor;

import androidx.lifecycle.Observer;

import com.zendania.android.photoeditor.widget.CustomGestureCropImageView;

public final class CropBoundsObserver implements Observer {
    public final CropPreviewFragment fragment;
    public final CustomGestureCropImageView imageView;

    public CropBoundsObserver(CropPreviewFragment cropPreviewFragment, CustomGestureCropImageView customGestureCropImageView) {
        this.fragment = cropPreviewFragment;
        this.imageView = customGestureCropImageView;
    }

    @Override
    public final void onChanged(Object obj) {
        CropPreviewFragment.rotateBy90(this.fragment, this.imageView, (Void) obj);
    }
}
