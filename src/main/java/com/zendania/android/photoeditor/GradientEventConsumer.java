/*
 * Consumer that hands each received GradientOptionsBinding to onBindingCreated on the fragment
 * captured at construction; any other object type fails the cast.
 */
package com.zendania.android.photoeditor;

import androidx.core.util.Consumer;
import bindings.GradientOptionsBinding;

public final class GradientEventConsumer implements Consumer {
    public final GradientOptionsFragment fragment;

    public GradientEventConsumer(GradientOptionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object obj) {
        GradientOptionsFragment.onBindingCreated(this.fragment, (GradientOptionsBinding) obj);
    }
}
