/*
 * Routes each click on its view to CropOptionsPanelFragment.onFlipHorizontalClick for the panel
 * given at construction, along with the clicked view.
 */
package com.zendania.android.photoeditor;

import android.view.View;

public final class CropOptionsClickListener implements View.OnClickListener {
    public final CropOptionsPanelFragment panel;

    public CropOptionsClickListener(CropOptionsPanelFragment fragment) {
        this.panel = fragment;
    }

    @Override
    public final void onClick(View view) {
        CropOptionsPanelFragment.onFlipHorizontalClick(this.panel, view);
    }
}
