package com.zendania.android.photoeditor;

import androidx.core.util.Consumer;
import android.view.View;


/**
 * Captures a Consumer rather than the fragment; the static handler gets that consumer and the
 * clicked view.
 */
public final class FlareOptionsClickListener implements View.OnClickListener {

    public final Consumer consumer;

    public FlareOptionsClickListener(Consumer consumer) {
        this.consumer = consumer;
    }

    @Override
    public final void onClick(View view) {
        FlareOptionsFragment.onNoneGradientClick(this.consumer, view);
    }
}
