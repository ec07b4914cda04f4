/*
 * Hands each received IntensityEvent to setBinding on the intensity tool options fragment captured
 * at construction; other object types fail the cast.
 */
package com.zendania.android.photoeditor;

import androidx.core.util.Consumer;
import bindings.IntensityEvent;

public final class IntensityAdjustConsumer implements Consumer {
    public final IntensityToolOptionsFragment fragment;

    public IntensityAdjustConsumer(IntensityToolOptionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object obj) {
        IntensityToolOptionsFragment.setBinding(this.fragment, (IntensityEvent) obj);
    }
}
