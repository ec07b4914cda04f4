/*
 * Holds one gallery album's thumbnail URI, display name and bucket id; no setters, and
 * GalleryBucketAdapter shows bucket id -1 as the recent-photos entry.
 */
package com.zendania.android.photoeditor;

import android.net.Uri;

public class GalleryBucket {

    private Uri uri;
    private String displayName;
    private long bucketId;

    public GalleryBucket(Uri uri, String displayName, long bucketId) {
        this.uri = uri;
        this.displayName = displayName;
        this.bucketId = bucketId;
    }

    public long getBucketId() {
        return bucketId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public Uri getUri() {
        return uri;
    }
}
