package com.zendania.android.photoeditor;

import callback.CameraControllerSupplier;
import gallery.GalleryHolder;

/**
 * Supplier whose get returns DeviceGalleryFragment.passThrough applied to the captured
 * GalleryHolder.
 */
public final class DeviceGalleryFactory implements CameraControllerSupplier {
    public final GalleryHolder holder;

    public DeviceGalleryFactory(GalleryHolder holder) {
        this.holder = holder;
    }

    @Override
    public final Object get() {
        return DeviceGalleryFragment.passThrough(this.holder);
    }
}
