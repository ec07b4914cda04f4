package com.zendania.android.photoeditor;

import bindings.GradientOptionsBinding;

/**
 * Receives the inflated GradientOptionsBinding and hands it to the fragment's onBindingCreated.
 */
public final class GradientEventConsumer implements callback.Consumer2 {
    public final GradientOptionsFragment fragment;

    public GradientEventConsumer(GradientOptionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object obj) {
        GradientOptionsFragment.onBindingCreated(this.fragment, (GradientOptionsBinding) obj);
    }
}
