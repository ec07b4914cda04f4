/*
 * Kotlin Function1 that maps a GalleryBucket to the result of recentImagesOf, called with the
 * helper captured at construction.
 */
package com.zendania.android.photoeditor;

import kotlin.jvm.functions.Function1;

public final class GalleryBucketMapper implements Function1 {
    public final GalleryHelper helper;

    public GalleryBucketMapper(GalleryHelper helper) {
        this.helper = helper;
    }

    @Override
    public final Object invoke(Object obj) {
        return GalleryViewModel.recentImagesOf(this.helper, (GalleryBucket) obj);
    }
}
