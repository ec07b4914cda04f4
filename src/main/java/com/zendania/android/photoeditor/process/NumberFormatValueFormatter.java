package com.zendania.android.photoeditor.process;

import java.util.function.Function;
import java.text.NumberFormat;


/**
 * Adapts a java.text.NumberFormat to Function. The input must be a Float, otherwise the cast
 * throws.
 */
public final class NumberFormatValueFormatter implements Function {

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
