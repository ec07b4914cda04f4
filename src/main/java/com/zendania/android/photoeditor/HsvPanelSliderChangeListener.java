package com.zendania.android.photoeditor;

import com.google.android.material.slider.Slider;
import com.zendania.android.photoeditor.process.ToolFilterDescriptor;

/**
 * Forwards every slider value change to HsvPanelFragment.onSliderChange, along with the fragment
 * and ToolFilterDescriptor bound at construction.
 */
public final class HsvPanelSliderChangeListener implements Slider.OnChangeListener {

    public final HsvPanelFragment fragment;

    public final ToolFilterDescriptor descriptor;

    public HsvPanelSliderChangeListener(HsvPanelFragment hsvPanelFragment, ToolFilterDescriptor toolFilterDescriptor) {
        this.fragment = hsvPanelFragment;
        this.descriptor = toolFilterDescriptor;
    }

    @Override
    public final void onValueChange(Slider slider, float f, boolean z) {
        // z is the Material Slider fromUser flag: true for touch drags and false for programmatic
        // setValue calls.
        HsvPanelFragment.onSliderChange(this.fragment, this.descriptor, slider, f, z);
    }
}
