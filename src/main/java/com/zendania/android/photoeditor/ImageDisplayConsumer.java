/*
 * Consumer that casts the supplied value to GpuImageBinding and hands it to
 * ImageDisplayFragment.setBinding for the fragment captured at construction.
 */
package com.zendania.android.photoeditor;

import androidx.core.util.Consumer;
import bindings.GpuImageBinding;

public final class ImageDisplayConsumer implements Consumer {
    public final ImageDisplayFragment fragment;

    public ImageDisplayConsumer(ImageDisplayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object gpuImageBinding) {
        ImageDisplayFragment.setBinding(this.fragment, (GpuImageBinding) gpuImageBinding);
    }
}
