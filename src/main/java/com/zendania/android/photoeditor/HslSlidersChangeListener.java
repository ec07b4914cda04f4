/*
 * Slider change listener that forwards each value change, with the slider, new value and fromUser
 * flag as received, to HslSlidersOptionPanelFragment.onFilterLevelChanged on the stored fragment.
 */
package com.zendania.android.photoeditor;

import com.google.android.material.slider.Slider;

public final class HslSlidersChangeListener implements Slider.OnChangeListener {
    public final HslSlidersOptionPanelFragment fragment;

    public HslSlidersChangeListener(HslSlidersOptionPanelFragment hslSlidersOptionPanelFragment) {
        this.fragment = hslSlidersOptionPanelFragment;
    }

    @Override
    public final void onValueChange(Slider slider, float value, boolean fromUser) {
        HslSlidersOptionPanelFragment.onFilterLevelChanged(this.fragment, slider, value, fromUser);
    }
}
