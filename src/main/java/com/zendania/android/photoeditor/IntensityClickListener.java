/*
 * Routes each click to onConfirmClicked on the intensity tool options fragment class, passing the
 * captured fragment and the clicked view.
 */
package com.zendania.android.photoeditor;

import android.view.View;

public final class IntensityClickListener implements View.OnClickListener {
    public final IntensityToolOptionsFragment fragment;

    public IntensityClickListener(IntensityToolOptionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        IntensityToolOptionsFragment.onConfirmClicked(this.fragment, view);
    }
}
