package com.zendania.android.photoeditor.process;

import glfilter.StandardFilter;

import util.CameraControllerSupplier;

public final class StandardFilterSupplier implements CameraControllerSupplier {

    @Override
    public final Object get() {
        // Returns a new StandardFilter on every call.
        return new StandardFilter();
    }
}
