/*
 * Forwards every Slider value change, with its fromUser flag, to
 * FlareOptionsFragment.onSliderValueChanged for the fragment captured at construction.
 */
package com.zendania.android.photoeditor;

import com.google.android.material.slider.Slider;

public final class FlareSliderListener implements Slider.OnChangeListener {
    public final FlareOptionsFragment fragment;

    public FlareSliderListener(FlareOptionsFragment flareOptionsFragment) {
        this.fragment = flareOptionsFragment;
    }

    @Override
    public final void onValueChange(Slider slider, float value, boolean fromUser) {
        FlareOptionsFragment.onSliderValueChanged(this.fragment, slider, value, fromUser);
    }
}
