/*
 * Sends each click and its view to HsvPanelFragment.onViewClick, so one instance can serve several
 * views.
 */
package com.zendania.android.photoeditor;

import android.view.View;

public final class HsvPanelViewClickListener implements View.OnClickListener {

    public final HsvPanelFragment fragment;

    public HsvPanelViewClickListener(HsvPanelFragment hsvPanelFragment) {
        this.fragment = hsvPanelFragment;
    }

    @Override
    public final void onClick(View view) {
        HsvPanelFragment.onViewClick(this.fragment, view);
    }
}
