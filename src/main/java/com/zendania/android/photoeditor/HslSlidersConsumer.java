package com.zendania.android.photoeditor;

import androidx.core.util.Consumer;
import bindings.HslSlidersOptionPanelBinding;

/**
 * Consumer that casts its argument to HslSlidersOptionPanelBinding, so any other type throws
 * ClassCastException.
 */
public final class HslSlidersConsumer implements Consumer {
    public final HslSlidersOptionPanelFragment fragment;

    public HslSlidersConsumer(HslSlidersOptionPanelFragment hslSlidersOptionPanelFragment) {
        this.fragment = hslSlidersOptionPanelFragment;
    }

    @Override
    public final void accept(Object obj) {
        HslSlidersOptionPanelFragment.onBindingCreated(this.fragment, (HslSlidersOptionPanelBinding) obj);
    }
}
