package com.zendania.android.photoeditor;

import android.net.Uri;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs runQueryRecentImages with every argument captured at construction, including the time
 * value; the items list is the one passed in, not a copy.
 */
public final class GalleryLoadRunnable implements Runnable {
    public final /* synthetic */ GalleryHelper helper;
    public final /* synthetic */ Uri uri;
    public final /* synthetic */ String[] paths;
    public final /* synthetic */ long time;
    public final /* synthetic */ List items;
    public final /* synthetic */ MutableLiveData callback;

    public /* synthetic */ GalleryLoadRunnable(GalleryHelper galleryHelper, Uri uri, String[] paths, long time, ArrayList items, MutableLiveData callback) {
        this.helper = galleryHelper;
        this.uri = uri;
        this.paths = paths;
        this.time = time;
        this.items = items;
        this.callback = callback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.helper.queryRecentImagesInBackground(this.uri, this.paths, this.time, this.items, this.callback);
    }
}
