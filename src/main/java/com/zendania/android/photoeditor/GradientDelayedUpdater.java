/*
 * Runnable that calls scrollBlendListTo with the captured fragment and the position fixed at
 * construction, so the same position is used however late it runs.
 */
package com.zendania.android.photoeditor;

public final class GradientDelayedUpdater implements Runnable {
    public final GradientOptionsFragment fragment;
    public final int position;

    public GradientDelayedUpdater(GradientOptionsFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public final void run() {
        GradientOptionsFragment.scrollBlendListTo(this.fragment, this.position);
    }
}
