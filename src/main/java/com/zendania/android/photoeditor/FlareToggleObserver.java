/*
 * Passes each Boolean from LiveData to FlareOptionsFragment.onAdjustModeChanged; the value stays
 * boxed, so a null emission reaches the handler as null.
 */
package com.zendania.android.photoeditor;

import androidx.lifecycle.Observer;

public final class FlareToggleObserver implements Observer {
    public final FlareOptionsFragment fragment;

    public FlareToggleObserver(FlareOptionsFragment flareOptionsFragment) {
        this.fragment = flareOptionsFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        FlareOptionsFragment.onAdjustModeChanged(this.fragment, (Boolean) obj);
    }
}
