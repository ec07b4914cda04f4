/*
 * Forwards every Slider value change, with its fromUser flag, to
 * SingleSliderOptionPanelFragment.onSliderChanged for the fragment captured at construction.
 */
package com.zendania.android.photoeditor;

import com.google.android.material.slider.Slider;

public final class SingleSliderChangeListener implements Slider.OnChangeListener {
    public final SingleSliderOptionPanelFragment fragment;

    public SingleSliderChangeListener(SingleSliderOptionPanelFragment singleSliderOptionPanelFragment) {
        this.fragment = singleSliderOptionPanelFragment;
    }

    @Override
    public final void onValueChange(Slider slider, float value, boolean fromUser) {
        SingleSliderOptionPanelFragment.onSliderChanged(this.fragment, slider, value, fromUser);
    }
}
