/*
 * Packages the arguments for GalleryHelper.queryRecentImagesInBackground so the query can be
 * handed to an executor or handler and run later on whichever thread executes it.
 */
package com.zendania.android.photoeditor;

import android.net.Uri;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.List;

public final class GalleryLoadRunnable implements Runnable {
    public final GalleryHelper helper;
    public final Uri uri;
    public final String[] paths;
    /**
     * Passed through unchanged as the time argument of the query.
     */
    public final long time;
    public final List items;
    /**
     * The LiveData handed to the helper for delivering results; this class never posts to it
     * itself.
     */
    public final MutableLiveData callback;

    public GalleryLoadRunnable(GalleryHelper galleryHelper, Uri uri, String[] paths, long time, ArrayList items, MutableLiveData callback) {
        this.helper = galleryHelper;
        this.uri = uri;
        this.paths = paths;
        this.time = time;
        this.items = items;
        this.callback = callback;
    }

    @Override
    public final void run() {
        this.helper.queryRecentImagesInBackground(this.uri, this.paths, this.time, this.items, this.callback);
    }
}
