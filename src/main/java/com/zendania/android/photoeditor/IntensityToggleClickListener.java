/*
 * Routes each click to onCancelClicked on the intensity tool options fragment class, with the
 * fragment captured at construction and the clicked view.
 */
package com.zendania.android.photoeditor;

import android.view.View;

public final class IntensityToggleClickListener implements View.OnClickListener {
    public final IntensityToolOptionsFragment fragment;

    public IntensityToggleClickListener(IntensityToolOptionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        IntensityToolOptionsFragment.onCancelClicked(this.fragment, view);
    }
}
