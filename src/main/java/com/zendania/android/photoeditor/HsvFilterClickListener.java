/*
 * Routes a click to HsvPanelFragment.onResetClicked with the fragment and the ToolFilterDescriptor
 * fixed at construction, so each listener instance is tied to one filter.
 */
package com.zendania.android.photoeditor;

import android.view.View;

import com.zendania.android.photoeditor.process.ToolFilterDescriptor;

public final class HsvFilterClickListener implements View.OnClickListener {
    public final HsvPanelFragment fragment;
    public final ToolFilterDescriptor descriptor;

    public HsvFilterClickListener(HsvPanelFragment hsvPanelFragment, ToolFilterDescriptor toolFilterDescriptor) {
        this.fragment = hsvPanelFragment;
        this.descriptor = toolFilterDescriptor;
    }

    @Override
    public final void onClick(View view) {
        HsvPanelFragment.onResetClicked(this.fragment, this.descriptor, view);
    }
}
