/*
 * Routes each click to onRotateClick with the captured fragment and the clicked view; it holds no
 * other state and does no work itself.
 */
package com.zendania.android.photoeditor;

import android.view.View;

public final class CropOptionsViewClickListener implements View.OnClickListener {
    public final CropOptionsPanelFragment fragment;

    public CropOptionsViewClickListener(CropOptionsPanelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        CropOptionsPanelFragment.onRotateClick(this.fragment, view);
    }
}
