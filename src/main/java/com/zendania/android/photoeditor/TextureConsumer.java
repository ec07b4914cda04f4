package com.zendania.android.photoeditor;

import androidx.core.util.Consumer;
import bindings.GradientOptionsBinding;

/**
 * Passes the gradient options binding to TextureOptionsFragment.setBinding once supplied.
 */
public final class TextureConsumer implements Consumer {
    public final /* synthetic */ TextureOptionsFragment fragment;

    public /* synthetic */ TextureConsumer(TextureOptionsFragment textureOptionsFragment) {
        this.fragment = textureOptionsFragment;
    }

    @Override // consumer.Consumer
    public final void accept(Object gradientOptionsBinding) {
        TextureOptionsFragment.setBinding(this.fragment, (GradientOptionsBinding) gradientOptionsBinding);
    }
}
