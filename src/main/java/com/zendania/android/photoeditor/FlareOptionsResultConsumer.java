package com.zendania.android.photoeditor;

import bindings.GradientOptionsBinding;
import functional.Consumer2;

/**
 * Flare options reuse GradientOptionsBinding; setBinding receives whatever binding arrives, cast
 * to that type.
 */
public final class FlareOptionsResultConsumer implements Consumer2 {

    public final FlareOptionsFragment fragment;

    public FlareOptionsResultConsumer(FlareOptionsFragment flareOptionsFragment) {
        this.fragment = flareOptionsFragment;
    }

    @Override // functional.Consumer2
    public final void accept(Object obj) {
        FlareOptionsFragment.setBinding(this.fragment, (GradientOptionsBinding) obj);
    }
}
