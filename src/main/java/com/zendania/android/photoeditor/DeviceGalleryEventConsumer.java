/*
 * Passes each received object, cast to GradientOptionsListBinding, to setBinding on the gallery
 * fragment captured at construction; other types fail the cast.
 */
package com.zendania.android.photoeditor;

import bindings.GradientOptionsListBinding;

public final class DeviceGalleryEventConsumer implements androidx.core.util.Consumer {
    public final DeviceGalleryFragment fragment;

    public DeviceGalleryEventConsumer(DeviceGalleryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object obj) {
        DeviceGalleryFragment.setBinding(this.fragment, (GradientOptionsListBinding) obj);
    }
}
