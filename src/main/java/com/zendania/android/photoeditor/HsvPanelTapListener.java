/*
 * Sends each click, with the clicked view, to HsvPanelFragment.onTap on the fragment captured at
 * construction.
 */
package com.zendania.android.photoeditor;

import android.view.View;

public final class HsvPanelTapListener implements View.OnClickListener {

    public final HsvPanelFragment fragment;

    public HsvPanelTapListener(HsvPanelFragment hsvPanelFragment) {
        this.fragment = hsvPanelFragment;
    }

    @Override
    public final void onClick(View view) {
        HsvPanelFragment.onTap(this.fragment, view);
    }
}
