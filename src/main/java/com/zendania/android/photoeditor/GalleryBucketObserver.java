/*
 * Observes GalleryBucket values and passes each one, with the adapter captured at construction, to
 * the static updateBucketSelection.
 */
package com.zendania.android.photoeditor;

import androidx.lifecycle.Observer;

public final class GalleryBucketObserver implements Observer {
    public final GalleryBucketAdapter adapter;

    public GalleryBucketObserver(GalleryBucketAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onChanged(Object obj) {
        DeviceGalleryFragment.updateBucketSelection(this.adapter, (GalleryBucket) obj);
    }
}
