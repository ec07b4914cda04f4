package com.zendania.android.photoeditor.process;

import java.util.function.Supplier;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;


public final class DefaultFilterSupplier implements Supplier {

    @Override
    public final Object get() {
        // Returns a new pass-through GPUImageFilter on every call.
        return new GPUImageFilter();
    }
}
