/*
 * Consumer that casts the supplied value to GradientOptionsBinding, not a texture binding, and
 * stores it through TextureOptionsFragment.setBinding.
 */
package com.zendania.android.photoeditor;

import androidx.core.util.Consumer;
import bindings.GradientOptionsBinding;

public final class TextureConsumer implements Consumer {
    public final TextureOptionsFragment fragment;

    public TextureConsumer(TextureOptionsFragment textureOptionsFragment) {
        this.fragment = textureOptionsFragment;
    }

    @Override
    public final void accept(Object gradientOptionsBinding) {
        TextureOptionsFragment.setBinding(this.fragment, (GradientOptionsBinding) gradientOptionsBinding);
    }
}
