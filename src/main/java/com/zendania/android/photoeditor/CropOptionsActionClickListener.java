/*
 * Click listener that forwards every click, with the clicked view, to
 * CropOptionsPanelFragment.onApplyCropClick on the panel fragment it was built with.
 */
package com.zendania.android.photoeditor;

import android.view.View;

public final class CropOptionsActionClickListener implements View.OnClickListener {
    public final CropOptionsPanelFragment panel;

    public CropOptionsActionClickListener(CropOptionsPanelFragment cropOptionsPanelFragment) {
        this.panel = cropOptionsPanelFragment;
    }

    @Override
    public final void onClick(View view) {
        CropOptionsPanelFragment.onApplyCropClick(this.panel, view);
    }
}
