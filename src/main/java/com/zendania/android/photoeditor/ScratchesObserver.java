package com.zendania.android.photoeditor;

import androidx.lifecycle.Observer;

/**
 * Observer that casts each value to Boolean and passes it to onAdjustModeChanged.
 */
public final class ScratchesObserver implements Observer {
    public final ScratchesOptionsFragment fragment;

    public ScratchesObserver(ScratchesOptionsFragment scratchesOptionsFragment) {
        this.fragment = scratchesOptionsFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        ScratchesOptionsFragment.onAdjustModeChanged(this.fragment, (Boolean) obj);
    }
}
