/*
 * Defers FlareOptionsFragment.scrollToBlendModePosition. The position passed is the one fixed at
 * construction, not any value current when run executes.
 */
package com.zendania.android.photoeditor;

public final class FlareOptionsDelayedRunnable implements Runnable {

    public final FlareOptionsFragment fragment;

    public final int position;

    public FlareOptionsDelayedRunnable(FlareOptionsFragment flareOptionsFragment, int i10) {
        this.fragment = flareOptionsFragment;
        this.position = i10;
    }

    @Override
    public final void run() {
        FlareOptionsFragment.scrollToBlendModePosition(this.fragment, this.position);
    }
}
