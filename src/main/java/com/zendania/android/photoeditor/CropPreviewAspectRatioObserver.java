/*
 * Forwards each CropAspectRatioPreset change to CropPreviewFragment.onAspectRatioChanged, together
 * with the fragment and CustomGestureCropImageView given at construction. The crop view is bound
 * when the observer is made, so a replaced view needs a new observer.
 */
package com.zendania.android.photoeditor;

import com.zendania.android.photoeditor.widget.CustomGestureCropImageView;

public final class CropPreviewAspectRatioObserver implements androidx.lifecycle.Observer {

    public final CropPreviewFragment fragment;

    public final CustomGestureCropImageView cropImageView;

    public CropPreviewAspectRatioObserver(CropPreviewFragment cropPreviewFragment, CustomGestureCropImageView customGestureCropImageView) {
        this.fragment = cropPreviewFragment;
        this.cropImageView = customGestureCropImageView;
    }

    @Override
    public final void onChanged(Object obj) {
        CropPreviewFragment.onAspectRatioChanged(this.fragment, this.cropImageView, (CropAspectRatioPreset) obj);
    }
}
