package com.zendania.android.photoeditor;

import androidx.core.util.Consumer;
import android.view.View;


/**
 * Holds a Consumer, not a fragment. Each click goes to the static onResetClick along with it.
 */
public final class TextureConsumerClickListener implements View.OnClickListener {
    public final Consumer consumer;

    public TextureConsumerClickListener(Consumer consumer) {
        this.consumer = consumer;
    }

    @Override
    public final void onClick(View view) {
        TextureOptionsFragment.onResetClick(this.consumer, view);
    }
}
