package com.zendania.android.photoeditor;

import com.google.android.material.slider.Slider;
import com.zendania.android.photoeditor.process.ToolFilterDescriptor;

/**
 * Sends each slider change to HsvPanelFragment.onSliderValueChange, together with the fragment and
 * the ToolFilterDescriptor fixed at construction.
 */
public final class HsvPanelSliderValueListener implements Slider.OnChangeListener {

    public final HsvPanelFragment fragment;

    public final ToolFilterDescriptor descriptor;

    public HsvPanelSliderValueListener(HsvPanelFragment hsvPanelFragment, ToolFilterDescriptor toolFilterDescriptor) {
        this.fragment = hsvPanelFragment;
        this.descriptor = toolFilterDescriptor;
    }

    @Override
    public final void onValueChange(Slider slider, float f, boolean z) {
        // z is true only when the user moved the thumb, which lets the handler tell user input
        // apart from values set in code.
        HsvPanelFragment.onSliderValueChange(this.fragment, this.descriptor, slider, f, z);
    }
}
