package com.zendania.android.photoeditor;

import androidx.core.util.Consumer;
import databinding.HslSlidersBinding;

/**
 * Consumer that casts its argument to HslSlidersBinding, so any other type throws
 * ClassCastException.
 */
public final class HslSlidersConsumer implements Consumer {
    public final HslSlidersOptionPanelFragment fragment;

    public HslSlidersConsumer(HslSlidersOptionPanelFragment hslSlidersOptionPanelFragment) {
        this.fragment = hslSlidersOptionPanelFragment;
    }

    @Override
    public final void accept(Object obj) {
        HslSlidersOptionPanelFragment.onBindingCreated(this.fragment, (HslSlidersBinding) obj);
    }
}
