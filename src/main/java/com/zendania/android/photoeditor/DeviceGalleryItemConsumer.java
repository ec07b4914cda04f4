/*
 * Forwards each consumed GalleryItem to handleItemClick on the captured gallery fragment; an
 * object of any other type fails the cast.
 */
package com.zendania.android.photoeditor;

public final class DeviceGalleryItemConsumer implements androidx.core.util.Consumer {
    public final DeviceGalleryFragment fragment;

    public DeviceGalleryItemConsumer(DeviceGalleryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object obj) {
        DeviceGalleryFragment.handleItemClick(this.fragment, (GalleryItem) obj);
    }
}
