package com.zendania.android.photoeditor;

import android.net.Uri;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs runQueryBuckets with the arguments captured at construction; it takes no time value, and
 * items is the list passed in.
 */
public final class GalleryScanRunnable implements Runnable {
    public final /* synthetic */ GalleryHelper helper;
    public final /* synthetic */ Uri uri;
    public final /* synthetic */ String[] paths;
    public final /* synthetic */ List items;
    public final /* synthetic */ MutableLiveData callback;

    public /* synthetic */ GalleryScanRunnable(GalleryHelper galleryHelper, Uri uri, String[] paths, ArrayList items, MutableLiveData callback) {
        this.helper = galleryHelper;
        this.uri = uri;
        this.paths = paths;
        this.items = items;
        this.callback = callback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.helper.queryBucketsInBackground(this.uri, this.paths, this.items, this.callback);
    }
}
