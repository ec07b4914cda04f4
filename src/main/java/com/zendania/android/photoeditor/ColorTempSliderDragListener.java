/*
 * Forwards every value change of a Material Slider to
 * ColorTemperatureOptionsFragment.onSecondarySliderChanged, adding the fragment and the
 * ToolOptionDescriptor captured at construction.
 */
package com.zendania.android.photoeditor;

import com.google.android.material.slider.Slider;
import com.zendania.android.photoeditor.process.ToolOptionDescriptor;

public final class ColorTempSliderDragListener implements Slider.OnChangeListener {
    public final ColorTemperatureOptionsFragment fragment;
    public final ToolOptionDescriptor option;

    public ColorTempSliderDragListener(ColorTemperatureOptionsFragment colorTemperatureOptionsFragment, ToolOptionDescriptor toolOptionDescriptor) {
        this.fragment = colorTemperatureOptionsFragment;
        this.option = toolOptionDescriptor;
    }

    @Override
    public final void onValueChange(Slider slider, float value, boolean fromUser) {
        // fromUser is passed through unchanged, so the handler can tell user drags apart from
        // programmatic setValue calls.
        ColorTemperatureOptionsFragment.onSecondarySliderChanged(this.fragment, this.option, slider, value, fromUser);
    }
}
