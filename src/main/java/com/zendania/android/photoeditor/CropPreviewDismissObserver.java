package com.zendania.android.photoeditor;

import androidx.lifecycle.Observer;

/**
 * Toggles rotation on each emission; the Void payload is only a signal.
 */
public final class CropPreviewDismissObserver implements Observer {
    public final /* synthetic */ CropPreviewFragment fragment;

    public /* synthetic */ CropPreviewDismissObserver(CropPreviewFragment cropPreviewFragment) {
        this.fragment = cropPreviewFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        CropPreviewFragment.toggleRotate(this.fragment, (Void) obj);
    }
}
