/*
 * Consumer that casts the supplied value to DualSliderBinding and applies it through
 * SlidersFragment.applyBinding.
 */
package com.zendania.android.photoeditor;

import androidx.core.util.Consumer;
import bindings.DualSliderBinding;

public final class SlidersConsumer implements Consumer {
    public final SlidersFragment fragment;

    public SlidersConsumer(SlidersFragment slidersFragment) {
        this.fragment = slidersFragment;
    }

    @Override
    public final void accept(Object obj) {
        SlidersFragment.applyBinding(this.fragment, (DualSliderBinding) obj);
    }
}
