/*
 * Supplier whose get hands the camera controller held since construction to passThrough and
 * returns that call's result, evaluated afresh on each call.
 */
package com.zendania.android.photoeditor;

import androidx.camera.view.LifecycleCameraController;

import java.util.function.Supplier;

public final class DeviceGalleryFactory implements Supplier {
    public final LifecycleCameraController holder;

    public DeviceGalleryFactory(LifecycleCameraController holder) {
        this.holder = holder;
    }

    @Override
    public final Object get() {
        return DeviceGalleryFragment.passThrough(this.holder);
    }
}
