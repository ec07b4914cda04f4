package com.zendania.android.photoeditor;

import android.view.View;

/**
 * Sends clicks to onCancelClick, passing the clicked view.
 */
public final class ColorTempResetClickListener implements View.OnClickListener {
    public final /* synthetic */ ColorTemperatureOptionsFragment fragment;

    public /* synthetic */ ColorTempResetClickListener(ColorTemperatureOptionsFragment colorTemperatureOptionsFragment) {
        this.fragment = colorTemperatureOptionsFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ColorTemperatureOptionsFragment.onCancelClick(this.fragment, view);
    }
}
