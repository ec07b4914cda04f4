package com.zendania.android.photoeditor;

import android.net.Uri;

import androidx.lifecycle.s_2;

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
    public final /* synthetic */ s_2 callback;

    public /* synthetic */ GalleryLoadRunnable(GalleryHelper galleryHelper, Uri uri, String[] paths, long time, ArrayList items, s_2 callback) {
        this.helper = galleryHelper;
        this.uri = uri;
        this.paths = paths;
        this.time = time;
        this.items = items;
        this.callback = callback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        GalleryHelper.runQueryRecentImages(this.helper, this.uri, this.paths, this.time, this.items, this.callback);
    }
}
