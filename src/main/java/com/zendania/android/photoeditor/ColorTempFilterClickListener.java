/*
 * Routes a click to ColorTemperatureOptionsFragment.onResetClick together with the fragment and a
 * FilterDescriptor fixed at construction, so each listener instance serves exactly one descriptor.
 */
package com.zendania.android.photoeditor;

import android.view.View;

import com.zendania.android.photoeditor.process.FilterDescriptor;

public final class ColorTempFilterClickListener implements View.OnClickListener {
    public final ColorTemperatureOptionsFragment fragment;
    /**
     * Final, so pointing a view at another descriptor needs a new listener instance.
     */
    public final FilterDescriptor descriptor;

    public ColorTempFilterClickListener(ColorTemperatureOptionsFragment colorTemperatureOptionsFragment, FilterDescriptor filterDescriptor) {
        this.fragment = colorTemperatureOptionsFragment;
        this.descriptor = filterDescriptor;
    }

    @Override
    public final void onClick(View view) {
        ColorTemperatureOptionsFragment.onResetClick(this.fragment, this.descriptor, view);
    }
}
