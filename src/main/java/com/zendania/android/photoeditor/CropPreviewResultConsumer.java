/*
 * Receives a ready CropBinding through a Consumer callback and hands it, with the fragment
 * captured at construction, to CropPreviewFragment.onCropBinding.
 */
package com.zendania.android.photoeditor;

import androidx.core.util.Consumer;
import bindings.CropBinding;

public final class CropPreviewResultConsumer implements Consumer {

    public final CropPreviewFragment fragment;

    public CropPreviewResultConsumer(CropPreviewFragment cropPreviewFragment) {
        this.fragment = cropPreviewFragment;
    }

    @Override
    public final void accept(Object obj) {
        CropPreviewFragment.onCropBinding(this.fragment, (CropBinding) obj);
    }
}
