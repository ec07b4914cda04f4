/*
 * Observes bucket lists and passes each new list, with the fragment and adapter captured at
 * construction, to submitBuckets; the value is cast only to a raw List, so its elements are not
 * checked here.
 */
package com.zendania.android.photoeditor;

import androidx.lifecycle.Observer;

import java.util.List;

public final class GalleryBucketsObserver implements Observer {
    public final GalleryBucketAdapter adapter;
    public final DeviceGalleryFragment fragment;

    public GalleryBucketsObserver(DeviceGalleryFragment fragment, GalleryBucketAdapter adapter) {
        this.fragment = fragment;
        this.adapter = adapter;
    }

    @Override
    public final void onChanged(Object obj) {
        DeviceGalleryFragment.submitBuckets(this.fragment, this.adapter, (List) obj);
    }
}
