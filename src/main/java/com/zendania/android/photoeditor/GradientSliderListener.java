/*
 * Slider change listener that hands every value change, with the slider, the new value and the
 * fromUser flag unchanged, to GradientOptionsFragment.onBlendLevelChanged on the fragment it
 * holds.
 */
package com.zendania.android.photoeditor;

import com.google.android.material.slider.Slider;

public final class GradientSliderListener implements Slider.OnChangeListener {
    public final GradientOptionsFragment fragment;

    public GradientSliderListener(GradientOptionsFragment gradientOptionsFragment) {
        this.fragment = gradientOptionsFragment;
    }

    @Override
    public final void onValueChange(Slider slider, float value, boolean fromUser) {
        GradientOptionsFragment.onBlendLevelChanged(this.fragment, slider, value, fromUser);
    }
}
