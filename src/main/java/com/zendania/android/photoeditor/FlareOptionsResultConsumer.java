/*
 * Delivers a GradientOptionsBinding to FlareOptionsFragment.setBinding together with the fragment
 * held since construction; an object of any other type fails at the cast.
 */
package com.zendania.android.photoeditor;

import androidx.core.util.Consumer;
import bindings.GradientOptionsBinding;

public final class FlareOptionsResultConsumer implements Consumer {

    public final FlareOptionsFragment fragment;

    public FlareOptionsResultConsumer(FlareOptionsFragment flareOptionsFragment) {
        this.fragment = flareOptionsFragment;
    }

    @Override
    public final void accept(Object obj) {
        FlareOptionsFragment.setBinding(this.fragment, (GradientOptionsBinding) obj);
    }
}
