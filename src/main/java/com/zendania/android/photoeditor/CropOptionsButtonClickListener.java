/*
 * Routes each click on the view it is set on to onFlipVerticalClick, passing the captured fragment
 * and the clicked view unchanged.
 */
package com.zendania.android.photoeditor;

import android.view.View;

public final class CropOptionsButtonClickListener implements View.OnClickListener {
    public final CropOptionsPanelFragment fragment;

    public CropOptionsButtonClickListener(CropOptionsPanelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        CropOptionsPanelFragment.onFlipVerticalClick(this.fragment, view);
    }
}
