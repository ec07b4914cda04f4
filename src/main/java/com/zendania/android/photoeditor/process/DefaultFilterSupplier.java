package com.zendania.android.photoeditor.process;

import java.util.function.Supplier;
import glfilter.DefaultFilter;


public final class DefaultFilterSupplier implements Supplier {

    @Override
    public final Object get() {
        // Returns a new DefaultFilter on every call.
        return new DefaultFilter();
    }
}
