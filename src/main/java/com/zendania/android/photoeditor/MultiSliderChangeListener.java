/*
 * Slider change listener that forwards every value change, with the slider, value and fromUser
 * flag as received, to MultiSliderOptionPanelFragment.onSliderChanged on the stored fragment.
 */
package com.zendania.android.photoeditor;

import com.google.android.material.slider.Slider;

public final class MultiSliderChangeListener implements Slider.OnChangeListener {
    public final MultiSliderOptionPanelFragment fragment;

    public MultiSliderChangeListener(MultiSliderOptionPanelFragment multiSliderOptionPanelFragment) {
        this.fragment = multiSliderOptionPanelFragment;
    }

    @Override
    public final void onValueChange(Slider slider, float value, boolean fromUser) {
        MultiSliderOptionPanelFragment.onSliderChanged(this.fragment, slider, value, fromUser);
    }
}
