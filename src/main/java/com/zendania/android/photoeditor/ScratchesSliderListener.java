/*
 * Forwards the slider, its new value and the fromUser flag to
 * ScratchesOptionsFragment.onSliderValueChange for the fragment held since construction.
 */
package com.zendania.android.photoeditor;

import com.google.android.material.slider.Slider;

public final class ScratchesSliderListener implements Slider.OnChangeListener {

    public final ScratchesOptionsFragment fragment;

    public ScratchesSliderListener(ScratchesOptionsFragment scratchesOptionsFragment) {
        this.fragment = scratchesOptionsFragment;
    }

    @Override
    public final void onValueChange(Slider slider, float f, boolean z) {
        ScratchesOptionsFragment.onSliderValueChange(this.fragment, slider, f, z);
    }
}
