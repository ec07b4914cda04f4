/*
 * Hands each received MultiSliderEvent to setBinding on the multi-slider option panel fragment
 * captured at construction; an object of another type fails the cast.
 */
package com.zendania.android.photoeditor;

import androidx.core.util.Consumer;
import bindings.MultiSliderEvent;

public final class MultiSliderEventConsumer implements Consumer {
    public final MultiSliderOptionPanelFragment fragment;

    public MultiSliderEventConsumer(MultiSliderOptionPanelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object obj) {
        MultiSliderOptionPanelFragment.setBinding(this.fragment, (MultiSliderEvent) obj);
    }
}
