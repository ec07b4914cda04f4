/*
 * Packages the arguments for GalleryHelper.queryBucketsInBackground so the bucket query can be
 * queued and run later on whichever thread executes it.
 */
package com.zendania.android.photoeditor;

import android.net.Uri;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.List;

public final class GalleryScanRunnable implements Runnable {
    public final GalleryHelper helper;
    public final Uri uri;
    public final String[] paths;
    /**
     * Stored by reference, so the helper works on the caller's own list object rather than a copy.
     */
    public final List items;
    public final MutableLiveData callback;

    public GalleryScanRunnable(GalleryHelper galleryHelper, Uri uri, String[] paths, ArrayList items, MutableLiveData callback) {
        this.helper = galleryHelper;
        this.uri = uri;
        this.paths = paths;
        this.items = items;
        this.callback = callback;
    }

    @Override
    public final void run() {
        this.helper.queryBucketsInBackground(this.uri, this.paths, this.items, this.callback);
    }
}
