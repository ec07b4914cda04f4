/*
 * Turns each Void LiveData emission into a call to CropPreviewFragment.toggleRotate for the
 * captured fragment; only the arrival of the event matters.
 */
package com.zendania.android.photoeditor;

import androidx.lifecycle.Observer;

public final class CropPreviewDismissObserver implements Observer {
    public final CropPreviewFragment fragment;

    public CropPreviewDismissObserver(CropPreviewFragment cropPreviewFragment) {
        this.fragment = cropPreviewFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        CropPreviewFragment.toggleRotate(this.fragment, (Void) obj);
    }
}
