package com.zendania.android.photoeditor.process;

import java.text.NumberFormat;

import formatting.ValueFormatter;

/**
 * Adapts a java.text.NumberFormat to ValueFormatter. The input must be a Float, otherwise the cast
 * throws.
 */
public final class NumberFormatValueFormatter implements ValueFormatter {

    /**
     * NumberFormat is not synchronised, so don't share one instance for concurrent formatting.
     */
    public final NumberFormat numberFormat;

    @Override
    public final Object apply(Object value) {
        return this.numberFormat.format((Float) value);
    }

    public NumberFormatValueFormatter(NumberFormat numberFormat) {
        this.numberFormat = numberFormat;
    }
}
