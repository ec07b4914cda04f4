/*
 * Forwards each click on the view it is attached to into
 * ColorTemperatureOptionsFragment.onApplyClick, along with the fragment given at construction and
 * the clicked view.
 */
package com.zendania.android.photoeditor;

import android.view.View;

public final class ColorTempClickListener implements View.OnClickListener {
    public final ColorTemperatureOptionsFragment fragment;

    public ColorTempClickListener(ColorTemperatureOptionsFragment colorTemperatureOptionsFragment) {
        this.fragment = colorTemperatureOptionsFragment;
    }

    @Override
    public final void onClick(View view) {
        ColorTemperatureOptionsFragment.onApplyClick(this.fragment, view);
    }
}
