package com.zendania.android.photoeditor;

import android.view.View;

import callback.Consumer2;

/**
 * Holds a Consumer2, not a fragment. Each click goes to the static onResetClick along with it.
 */
public final class TextureConsumerClickListener implements View.OnClickListener {
    public final Consumer2 consumer;

    public TextureConsumerClickListener(Consumer2 consumer) {
        this.consumer = consumer;
    }

    @Override
    public final void onClick(View view) {
        TextureOptionsFragment.onResetClick(this.consumer, view);
    }
}
