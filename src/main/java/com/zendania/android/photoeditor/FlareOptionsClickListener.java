package com.zendania.android.photoeditor;

import android.view.View;

import functional.Consumer2;

/**
 * Captures a Consumer2 rather than the fragment; the static handler gets that consumer and the
 * clicked view.
 */
public final class FlareOptionsClickListener implements View.OnClickListener {

    public final Consumer2 consumer;

    public FlareOptionsClickListener(Consumer2 consumer) {
        this.consumer = consumer;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        FlareOptionsFragment.onNoneGradientClick(this.consumer, view);
    }
}
