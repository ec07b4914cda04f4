/*
 * Routes each click to onConfirmClicked, passing the gradient options fragment captured at
 * construction and the clicked view.
 */
package com.zendania.android.photoeditor;

import android.view.View;

public final class GradientClickListener implements View.OnClickListener {
    public final GradientOptionsFragment fragment;

    public GradientClickListener(GradientOptionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        GradientOptionsFragment.onConfirmClicked(this.fragment, view);
    }
}
