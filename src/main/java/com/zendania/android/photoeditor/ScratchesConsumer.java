package com.zendania.android.photoeditor;

import bindings.GradientOptionsBinding;
import util.Consumer2;

/**
 * Consumer that casts its argument to GradientOptionsBinding, so any other type throws
 * ClassCastException.
 */
public final class ScratchesConsumer implements Consumer2 {
    public final ScratchesOptionsFragment fragment;

    public ScratchesConsumer(ScratchesOptionsFragment scratchesOptionsFragment) {
        this.fragment = scratchesOptionsFragment;
    }

    @Override
    public final void accept(Object obj) {
        ScratchesOptionsFragment.onBindingCreated(this.fragment, (GradientOptionsBinding) obj);
    }
}
