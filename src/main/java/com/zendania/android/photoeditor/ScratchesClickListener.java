/*
 * Click listener that sends each click and the clicked view to
 * ScratchesOptionsFragment.onButtonClick on the fragment captured at construction.
 */
package com.zendania.android.photoeditor;

import android.view.View;

public final class ScratchesClickListener implements View.OnClickListener {
    public final ScratchesOptionsFragment fragment;

    public ScratchesClickListener(ScratchesOptionsFragment scratchesOptionsFragment) {
        this.fragment = scratchesOptionsFragment;
    }

    @Override
    public final void onClick(View view) {
        ScratchesOptionsFragment.onButtonClick(this.fragment, view);
    }
}
