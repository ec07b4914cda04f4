package com.zendania.android.photoeditor;

import com.google.android.material.slider.Slider;
import com.zendania.android.photoeditor.process.ToolOptionDescriptor;

/**
 * The option descriptor fixed at construction is passed with every temperature change, whether
 * fromUser or not.
 */
public final class ColorTempSliderListener implements Slider.OnChangeListener {
    public final /* synthetic */ ColorTemperatureOptionsFragment fragment;
    public final /* synthetic */ ToolOptionDescriptor option;

    public /* synthetic */ ColorTempSliderListener(ColorTemperatureOptionsFragment colorTemperatureOptionsFragment, ToolOptionDescriptor toolOptionDescriptor) {
        this.fragment = colorTemperatureOptionsFragment;
        this.option = toolOptionDescriptor;
    }

    @Override // com.google.android.material.slider.Slider.OnChangeListener
    public final void onValueChange(Slider slider, float value, boolean fromUser) {
        ColorTemperatureOptionsFragment.onTemperatureSliderChanged(this.fragment, this.option, slider, value, fromUser);
    }
}
