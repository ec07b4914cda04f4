/*
 * Forwards every value change of the slider it is attached to, with the new value and fromUser
 * flag, to onTextureSliderChanged on the captured fragment.
 */
package com.zendania.android.photoeditor;

import com.google.android.material.slider.Slider;

public final class TextureSliderListener implements Slider.OnChangeListener {
    public final TextureOptionsFragment fragment;

    public TextureSliderListener(TextureOptionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onValueChange(Slider slider, float f, boolean z) {
        TextureOptionsFragment.onTextureSliderChanged(this.fragment, slider, f, z);
    }
}
