package com.zendania.android.photoeditor;

import android.view.View;

import util.Consumer2;

/**
 * Click listener that passes the held consumer and view to dispatchClick.
 */
public final class ScratchesActionClickListener implements View.OnClickListener {
    public final Consumer2 consumer;

    public ScratchesActionClickListener(Consumer2 consumer2) {
        this.consumer = consumer2;
    }

    @Override
    public final void onClick(View view) {
        ScratchesOptionsFragment.dispatchClick(this.consumer, view);
    }
}
