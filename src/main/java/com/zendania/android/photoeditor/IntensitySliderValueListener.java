/*
 * Slider change listener that passes the slider, new value and fromUser flag, together with the
 * fragment and descriptor fixed at construction, to onToolSliderChanged.
 */
package com.zendania.android.photoeditor;

import com.google.android.material.slider.Slider;
import com.zendania.android.photoeditor.process.ToolOptionDescriptor;

public final class IntensitySliderValueListener implements Slider.OnChangeListener {
    public final IntensityToolOptionsFragment fragment;
    public final ToolOptionDescriptor descriptor;

    public IntensitySliderValueListener(IntensityToolOptionsFragment fragment,
                                        ToolOptionDescriptor descriptor) {
        this.fragment = fragment;
        this.descriptor = descriptor;
    }

    @Override
    public final void onValueChange(Slider slider, float f, boolean z) {
        // Because the descriptor is fixed at construction, each slider bound to a different option
        // needs its own listener instance.
        IntensityToolOptionsFragment.onToolSliderChanged(this.fragment, this.descriptor,
                slider, f, z);
    }
}
