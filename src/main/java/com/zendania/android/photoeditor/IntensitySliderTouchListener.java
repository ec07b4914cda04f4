/*
 * Slider change listener that forwards the slider, its new value and the fromUser flag, with the
 * captured fragment and tool option descriptor, to onIntensitySliderChanged.
 */
package com.zendania.android.photoeditor;

import com.google.android.material.slider.Slider;
import com.zendania.android.photoeditor.process.ToolOptionDescriptor;

public final class IntensitySliderTouchListener implements Slider.OnChangeListener {
    public final IntensityToolOptionsFragment fragment;
    public final ToolOptionDescriptor descriptor;

    public IntensitySliderTouchListener(IntensityToolOptionsFragment fragment,
                                        ToolOptionDescriptor descriptor) {
        this.fragment = fragment;
        this.descriptor = descriptor;
    }

    @Override
    public final void onValueChange(Slider slider, float f, boolean z) {
        // Material Slider also calls this for value changes made in code, with the last argument
        // false, so the handler can tell those apart from user drags.
        IntensityToolOptionsFragment.onIntensitySliderChanged(this.fragment, this.descriptor,
                slider, f, z);
    }
}
