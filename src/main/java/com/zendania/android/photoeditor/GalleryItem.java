package com.zendania.android.photoeditor;

import android.net.Uri;

/**
 * One cell of the device gallery: an image's content URI, or null for the camera cell that
 * GalleryItemAdapter puts first.
 */
public class GalleryItem {

    private final Uri uri;

    public GalleryItem(Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }
}
