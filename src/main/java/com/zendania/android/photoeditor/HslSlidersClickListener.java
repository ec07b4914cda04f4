/*
 * Click listener that forwards every click and the clicked view to
 * HslSlidersOptionPanelFragment.onCloseClicked on the fragment given at construction.
 */
package com.zendania.android.photoeditor;

import android.view.View;

public final class HslSlidersClickListener implements View.OnClickListener {
    public final HslSlidersOptionPanelFragment fragment;

    public HslSlidersClickListener(HslSlidersOptionPanelFragment hslSlidersOptionPanelFragment) {
        this.fragment = hslSlidersOptionPanelFragment;
    }

    @Override
    public final void onClick(View view) {
        HslSlidersOptionPanelFragment.onCloseClicked(this.fragment, view);
    }
}
