/*
 * Defers ScratchesOptionsFragment.scrollToBlendMode. The position passed is the one captured at
 * construction, not any value current when run executes.
 */
package com.zendania.android.photoeditor;

public final class ScratchesDelayedRunnable implements Runnable {

    public final ScratchesOptionsFragment fragment;

    public final int position;

    public ScratchesDelayedRunnable(ScratchesOptionsFragment scratchesOptionsFragment, int i10) {
        this.fragment = scratchesOptionsFragment;
        this.position = i10;
    }

    @Override
    public final void run() {
        ScratchesOptionsFragment.scrollToBlendMode(this.fragment, this.position);
    }
}
