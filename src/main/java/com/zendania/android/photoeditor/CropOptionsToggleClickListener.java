/*
 * Click listener that passes every click, together with the clicked view, to
 * CropOptionsPanelFragment.onCropResetClick on the panel it holds.
 */
package com.zendania.android.photoeditor;

import android.view.View;

public final class CropOptionsToggleClickListener implements View.OnClickListener {
    public final CropOptionsPanelFragment panel;

    public CropOptionsToggleClickListener(CropOptionsPanelFragment cropOptionsPanelFragment) {
        this.panel = cropOptionsPanelFragment;
    }

    @Override
    public final void onClick(View view) {
        CropOptionsPanelFragment.onCropResetClick(this.panel, view);
    }
}
