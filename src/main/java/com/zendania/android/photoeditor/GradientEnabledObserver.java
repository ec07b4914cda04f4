/*
 * Passes each observed value, cast to Boolean, to onAdjustModeChanged together with the gradient
 * options fragment captured at construction.
 */
package com.zendania.android.photoeditor;

import androidx.lifecycle.Observer;

public final class GradientEnabledObserver implements Observer {
    public final GradientOptionsFragment fragment;

    public GradientEnabledObserver(GradientOptionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        GradientOptionsFragment.onAdjustModeChanged(this.fragment, (Boolean) obj);
    }
}
