package com.zendania.android.photoeditor;

import android.view.View;

import com.zendania.android.photoeditor.process.FilterDescriptor;

/**
 * Each listener is tied to one filter descriptor; a click passes that descriptor and the view to
 * onResetClick.
 */
public final class ColorTempFilterClickListener implements View.OnClickListener {
    public final /* synthetic */ ColorTemperatureOptionsFragment fragment;
    public final /* synthetic */ FilterDescriptor descriptor;

    public /* synthetic */ ColorTempFilterClickListener(ColorTemperatureOptionsFragment colorTemperatureOptionsFragment, FilterDescriptor filterDescriptor) {
        this.fragment = colorTemperatureOptionsFragment;
        this.descriptor = filterDescriptor;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ColorTemperatureOptionsFragment.onResetClick(this.fragment, this.descriptor, view);
    }
}
