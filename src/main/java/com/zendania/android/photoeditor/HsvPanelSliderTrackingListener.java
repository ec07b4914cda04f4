package com.zendania.android.photoeditor;

import com.google.android.material.slider.Slider;
import com.zendania.android.photoeditor.process.ToolFilterDescriptor;

/**
 * Forwards slider changes to HsvPanelFragment.onSliderTrackingChange with the fragment and
 * ToolFilterDescriptor bound when the listener is made.
 */
public final class HsvPanelSliderTrackingListener implements Slider.OnChangeListener {

    public final HsvPanelFragment fragment;

    public final ToolFilterDescriptor descriptor;

    public HsvPanelSliderTrackingListener(HsvPanelFragment hsvPanelFragment, ToolFilterDescriptor toolFilterDescriptor) {
        this.fragment = hsvPanelFragment;
        this.descriptor = toolFilterDescriptor;
    }

    @Override
    public final void onValueChange(Slider slider, float f, boolean z) {
        // The slider, new value and fromUser flag pass through unchanged, so the handler sees
        // exactly what Material Slider reported.
        HsvPanelFragment.onSliderTrackingChange(this.fragment, this.descriptor, slider, f, z);
    }
}
