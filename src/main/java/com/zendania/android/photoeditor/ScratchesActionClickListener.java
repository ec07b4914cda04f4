/*
 * Click listener holding a Consumer rather than a fragment; each click passes that consumer and
 * the clicked view to ScratchesOptionsFragment.dispatchClick.
 */
package com.zendania.android.photoeditor;

import androidx.core.util.Consumer;
import android.view.View;


public final class ScratchesActionClickListener implements View.OnClickListener {
    public final Consumer consumer;

    public ScratchesActionClickListener(Consumer consumer2) {
        this.consumer = consumer2;
    }

    @Override
    public final void onClick(View view) {
        ScratchesOptionsFragment.dispatchClick(this.consumer, view);
    }
}
