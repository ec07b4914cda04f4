package com.zendania.android.photoeditor;

import bindings.CropBinding;
import functional.Consumer2;

/**
 * Hands a CropBinding, such as the one CropPreviewInflater builds, to onCropBinding.
 */
public final class CropPreviewResultConsumer implements Consumer2 {

    public final CropPreviewFragment fragment;

    public CropPreviewResultConsumer(CropPreviewFragment cropPreviewFragment) {
        this.fragment = cropPreviewFragment;
    }

    @Override // functional.Consumer2
    public final void accept(Object obj) {
        CropPreviewFragment.onCropBinding(this.fragment, (CropBinding) obj);
    }
}
