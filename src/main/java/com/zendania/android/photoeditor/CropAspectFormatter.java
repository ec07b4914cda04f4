package com.zendania.android.photoeditor;

import java.util.function.Function;
import java.text.NumberFormat;

// The held object is a NumberFormat when used as a mapping and a CropOptionsPanelFragment when used as a preset listener.
public final class CropAspectFormatter implements CropToolOptionItemAdapter.Listener, Function {
    public final Object formatter;

    public CropAspectFormatter(Object formatter) {
        this.formatter = formatter;
    }

    /**
     * Mapping side: valid only when built with a NumberFormat. The input must be a Float.
     */
    @Override
    public final Object apply(Object obj) {
        return ((NumberFormat) this.formatter).format((Float) obj);
    }

    /**
     * Listener side: valid only when built with a CropOptionsPanelFragment.
     */
    @Override
    public final void onItemClick(int i, CropAspectRatioPreset cropAspectRatioPreset) {
        CropOptionsPanelFragment.onPresetSelected(
                (CropOptionsPanelFragment) this.formatter, i, cropAspectRatioPreset);
    }
}
