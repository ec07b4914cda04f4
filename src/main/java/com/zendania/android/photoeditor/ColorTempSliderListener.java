/*
 * Forwards every value change of a Material Slider to
 * ColorTemperatureOptionsFragment.onTemperatureSliderChanged, adding the fragment and the
 * ToolOptionDescriptor captured at construction.
 */
package com.zendania.android.photoeditor;

import com.google.android.material.slider.Slider;
import com.zendania.android.photoeditor.process.ToolOptionDescriptor;

public final class ColorTempSliderListener implements Slider.OnChangeListener {
    public final ColorTemperatureOptionsFragment fragment;
    /**
     * The option this slider edits; fixed for the life of the listener.
     */
    public final ToolOptionDescriptor option;

    public ColorTempSliderListener(ColorTemperatureOptionsFragment colorTemperatureOptionsFragment, ToolOptionDescriptor toolOptionDescriptor) {
        this.fragment = colorTemperatureOptionsFragment;
        this.option = toolOptionDescriptor;
    }

    @Override
    public final void onValueChange(Slider slider, float value, boolean fromUser) {
        ColorTemperatureOptionsFragment.onTemperatureSliderChanged(this.fragment, this.option, slider, value, fromUser);
    }
}
