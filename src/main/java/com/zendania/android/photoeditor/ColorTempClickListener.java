package com.zendania.android.photoeditor;

import android.view.View;

/**
 * Clicks go to onApplyClick; the clicked view is passed along.
 */
public final class ColorTempClickListener implements View.OnClickListener {
    public final /* synthetic */ ColorTemperatureOptionsFragment fragment;

    public /* synthetic */ ColorTempClickListener(ColorTemperatureOptionsFragment colorTemperatureOptionsFragment) {
        this.fragment = colorTemperatureOptionsFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ColorTemperatureOptionsFragment.onApplyClick(this.fragment, view);
    }
}
