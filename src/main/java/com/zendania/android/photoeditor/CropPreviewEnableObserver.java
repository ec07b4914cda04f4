/*
 * Turns each Void LiveData emission into a call to CropPreviewFragment.resetCrop for the captured
 * fragment; only the arrival of the event matters.
 */
package com.zendania.android.photoeditor;

import androidx.lifecycle.Observer;

public final class CropPreviewEnableObserver implements Observer {
    public final CropPreviewFragment fragment;

    public CropPreviewEnableObserver(CropPreviewFragment cropPreviewFragment) {
        this.fragment = cropPreviewFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        CropPreviewFragment.resetCrop(this.fragment, (Void) obj);
    }
}
