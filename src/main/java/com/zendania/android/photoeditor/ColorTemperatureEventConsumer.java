package com.zendania.android.photoeditor;

import androidx.core.util.Consumer;
import bindings.BottomSheetToolOptionsTemperatureBinder;

/**
 * Consumer that hands each BottomSheetToolOptionsTemperatureBinder to the fragment's setBinding. Any other type
 * fails the cast.
 */
public final class ColorTemperatureEventConsumer implements Consumer {
    public final ColorTemperatureOptionsFragment fragment;

    public ColorTemperatureEventConsumer(ColorTemperatureOptionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object obj) {
        ColorTemperatureOptionsFragment.setBinding(this.fragment, (BottomSheetToolOptionsTemperatureBinder) obj);
    }
}
