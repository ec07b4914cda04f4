/*
 * Routes each click to onCancelClick, passing the crop options fragment captured at construction
 * together with the clicked view.
 */
package com.zendania.android.photoeditor;

import android.view.View;

public final class CropOptionsClickListener2 implements View.OnClickListener {
    public final CropOptionsPanelFragment fragment;

    public CropOptionsClickListener2(CropOptionsPanelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        CropOptionsPanelFragment.onCancelClick(this.fragment, view);
    }
}
