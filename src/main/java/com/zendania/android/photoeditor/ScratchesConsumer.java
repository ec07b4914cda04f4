/*
 * Consumer that casts its argument to GradientOptionsBinding and hands it to
 * ScratchesOptionsFragment.onBindingCreated for the stored fragment; any other type throws
 * ClassCastException.
 */
package com.zendania.android.photoeditor;

import androidx.core.util.Consumer;
import bindings.GradientOptionsBinding;

public final class ScratchesConsumer implements Consumer {
    public final ScratchesOptionsFragment fragment;

    public ScratchesConsumer(ScratchesOptionsFragment scratchesOptionsFragment) {
        this.fragment = scratchesOptionsFragment;
    }

    @Override
    public final void accept(Object obj) {
        ScratchesOptionsFragment.onBindingCreated(this.fragment, (GradientOptionsBinding) obj);
    }
}
