package com.zendania.android.photoeditor.process;

import java.util.function.Supplier;
import glfilter.StandardFilter;


public final class StandardFilterSupplier implements Supplier {

    @Override
    public final Object get() {
        // Returns a new StandardFilter on every call.
        return new StandardFilter();
    }
}
