/*
 * Passes each click to ColorTemperatureOptionsFragment.onCancelClick, not onResetClick, with the
 * fragment given at construction and the clicked view.
 */
package com.zendania.android.photoeditor;

import android.view.View;

public final class ColorTempResetClickListener implements View.OnClickListener {
    public final ColorTemperatureOptionsFragment fragment;

    public ColorTempResetClickListener(ColorTemperatureOptionsFragment colorTemperatureOptionsFragment) {
        this.fragment = colorTemperatureOptionsFragment;
    }

    @Override
    public final void onClick(View view) {
        ColorTemperatureOptionsFragment.onCancelClick(this.fragment, view);
    }
}
