package com.zendania.android.photoeditor.process;

import glfilter.DefaultFilter;

import util.CameraControllerSupplier;

public final class DefaultFilterSupplier implements CameraControllerSupplier {

    @Override
    public final Object get() {
        // Returns a new DefaultFilter on every call.
        return new DefaultFilter();
    }
}
