package com.zendania.android.photoeditor;

import databinding.HslSlidersBinding;
import util.Consumer2;

/**
 * Consumer that casts its argument to HslSlidersBinding, so any other type throws
 * ClassCastException.
 */
public final class HslSlidersConsumer implements Consumer2 {
    public final HslSlidersOptionPanelFragment fragment;

    public HslSlidersConsumer(HslSlidersOptionPanelFragment hslSlidersOptionPanelFragment) {
        this.fragment = hslSlidersOptionPanelFragment;
    }

    @Override
    public final void accept(Object obj) {
        HslSlidersOptionPanelFragment.onBindingCreated(this.fragment, (HslSlidersBinding) obj);
    }
}
