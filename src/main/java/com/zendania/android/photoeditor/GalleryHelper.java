/*
 * Queries the device's external image collection on one background thread and delivers the results
 * through LiveData. The public query methods check the read permission, pick the collection URI by
 * SDK level, and hand a small task object to the executor. Each task calls back into the matching
 * query method, which walks the cursor newest-first by date taken, fills the list and posts it.
 * Without permission the LiveData is set at once with a placeholder instead. Bucket id -1 means
 * all images in both queries, so an id taken from the bucket result can be passed straight to
 * queryRecentImages.
 */
package com.zendania.android.photoeditor;

import android.Manifest;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class GalleryHelper {

    /**
     * A single thread runs the queries one at a time, in the order they were submitted.
     */
    private final ExecutorService galleryBackgroundExecutor = Executors.newSingleThreadExecutor();

    private final Context context;

    public GalleryHelper(Context context) {
        // Stores the application context rather than the one passed in, so holding this helper
        // does not keep the caller's activity alive.
        this.context = context.getApplicationContext();
    }

    /**
     * Carries the arguments of one bucket query to the executor thread and forwards them
     * unchanged.
     */
    private static class QueryBucketsTask implements Runnable {

        private final GalleryHelper self;
        private final Uri collection;
        private final String[] projection;
        private final List<GalleryBucket> buckets;
        private final MutableLiveData<List<GalleryBucket>> result;

        QueryBucketsTask(GalleryHelper self, Uri collection, String[] projection, List<GalleryBucket> buckets, MutableLiveData<List<GalleryBucket>> result) {
            this.self = self;
            this.collection = collection;
            this.projection = projection;
            this.buckets = buckets;
            this.result = result;
        }

        @Override
        public void run() {
            self.queryBucketsInBackground(collection, projection, buckets, result);
        }
    }

    /**
     * Carries the arguments of one image query, including the bucket filter, to the executor
     * thread.
     */
    private static class QueryRecentImagesTask implements Runnable {

        private final GalleryHelper self;
        private final Uri collection;
        private final String[] projection;
        private final long bucketId;
        private final List<GalleryItem> items;
        private final MutableLiveData<List<GalleryItem>> result;

        QueryRecentImagesTask(GalleryHelper self, Uri collection, String[] projection, long bucketId, List<GalleryItem> items, MutableLiveData<List<GalleryItem>> result) {
            this.self = self;
            this.collection = collection;
            this.projection = projection;
            this.bucketId = bucketId;
            this.items = items;
            this.result = result;
        }

        @Override
        public void run() {
            self.queryRecentImagesInBackground(collection, projection, bucketId, items, result);
        }
    }

    /**
     * Adds one entry per distinct bucket id, ordered by each bucket's newest image, which also
     * becomes its cover. For example, rows (id 9, bucket 5), (id 7, bucket 3), (id 4, bucket 5)
     * give bucket 5 with cover .../9 and bucket 3 with cover .../7. It runs on the worker thread,
     * so the result is delivered with postValue.
     */
    void queryBucketsInBackground(Uri collection, String[] projection, List<GalleryBucket> buckets, MutableLiveData<List<GalleryBucket>> result) {

        // Holds the id of the newest non-burst image. It stays null when the cursor is empty or
        // holds only burst shots, and the all-images entry then has a null cover.
        String firstImageId = null;

        // Sorting by date taken, descending, makes the first row seen for each bucket its most
        // recent image.
        try (final Cursor c = context.getContentResolver().query(collection, projection, null, null, MediaStore.Images.Media.DATE_TAKEN + " DESC")) {

            if (c.moveToFirst()) {

                // add returns false for an id already seen, so older images of a bucket that is
                // already listed are ignored.
                Set<Long> bucketIds = new HashSet<>();

                while (!c.isAfterLast()) {

                    // A null name is kept. Only names containing "BURST" (case-sensitive) are
                    // skipped, and a skipped row neither sets the cover nor adds a bucket.
                    final String displayName = c.getString(c.getColumnIndexOrThrow(MediaStore.MediaColumns.DISPLAY_NAME));

                    // Burst shots are skipped
                    if (displayName == null || !displayName.contains("BURST")) {

                        final long id = c.getLong(c.getColumnIndexOrThrow(MediaStore.Images.Media._ID));

                        if (firstImageId == null) {
                            firstImageId = String.valueOf(id);
                        }

                        final String bucketName = c.getString(c.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));
                        final long bucketId = c.getLong(c.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_ID));

                        if (bucketIds.add(bucketId)) {

                            // The image URI is the collection URI with the row id appended, for
                            // example .../images/media/42.
                            Uri contentUri = collection.buildUpon().appendPath(String.valueOf(id)).build();

                            buckets.add(new GalleryBucket(contentUri, bucketName, bucketId));

                        }
                    }

                    c.moveToNext();

                }

            }

        } finally {

            // The finally block runs even when the query throws, so observers still receive the
            // list with its leading all-images entry. The exception then leaves the task.
            final Uri contentUri;

            if (firstImageId != null) {
                contentUri = collection.buildUpon().appendPath(firstImageId).build();
            } else {
                contentUri = null;
            }

            // Leading entry with bucket id -1 covers all images
            buckets.add(0, new GalleryBucket(contentUri, null, -1));

            result.postValue(buckets);

        }
    }

    /**
     * Lists the images in bucketId, or in every bucket when bucketId is -1, newest first, as
     * GalleryItems holding content URIs.
     */
    void queryRecentImagesInBackground(Uri collection, String[] projection, long bucketId, List<GalleryItem> items, MutableLiveData<List<GalleryItem>> result) {

        // With -1, no selection is passed and the whole collection is returned; otherwise the
        // bucket id is bound as the single selection argument.
        try (final Cursor c = context.getContentResolver().query(
                collection,
                projection,
                bucketId != -1 ? MediaStore.Images.Media.BUCKET_ID + " = ?" : null,
                bucketId != -1 ? new String[]{String.valueOf(bucketId)} : null,
                MediaStore.Images.Media.DATE_TAKEN + " DESC")) {
            if (c.moveToFirst()) {

                while (!c.isAfterLast()) {

                    final long id = c.getLong(c.getColumnIndexOrThrow(MediaStore.Images.Media._ID));

                    final Uri contentUri = collection.buildUpon().appendPath(String.valueOf(id)).build();

                    items.add(new GalleryItem(contentUri));

                    c.moveToNext();

                }

            }
        } finally {
            // Posting in finally means observers get whatever items were read before a failure.
            result.postValue(items);
        }
    }

    public boolean canQueryMedia() {
        return isStoragePermissionGranted();
    }

    /**
     * From API level 33, reading images needs READ_MEDIA_IMAGES; below that,
     * READ_EXTERNAL_STORAGE.
     */
    public String getReadPermissionName() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                ? Manifest.permission.READ_MEDIA_IMAGES
                : Manifest.permission.READ_EXTERNAL_STORAGE;
    }

    public boolean isStoragePermissionGranted() {
        // 0 is PackageManager.PERMISSION_GRANTED.
        return ContextCompat.checkSelfPermission(context, getReadPermissionName()) == 0;
    }

    public LiveData<List<GalleryBucket>> queryBuckets() {
        return queryBuckets(null);
    }

    /**
     * Reuses a caller's LiveData when one is given, so an existing observer receives the refreshed
     * list; for null a new one is made. The denied path uses setValue, which LiveData allows only
     * on the main thread.
     */
    public LiveData<List<GalleryBucket>> queryBuckets(MutableLiveData<List<GalleryBucket>> result) {
        if (result == null) {
            result = new MutableLiveData<>();
        }
        if (!canQueryMedia()) {
            // Without permission, observers at once get only the all-images entry with no cover,
            // the same shape as the first entry of a real result.
            result.setValue(Collections.singletonList(new GalleryBucket(null, null, -1)));
            return result;
        }

        String[] projection = {MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.DATE_TAKEN};

        List<GalleryBucket> bucketList = new ArrayList<>();

        Uri collection;

        // From API level 29 the external volume is addressed by name; earlier levels use the fixed
        // constant.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            collection = MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL);
        } else {
            collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        }

        // The worker fills bucketList and posts it, so the returned LiveData holds no value until
        // the query finishes.
        galleryBackgroundExecutor.submit(new QueryBucketsTask(this, collection, projection, bucketList, result));

        return result;
    }

    public LiveData<List<GalleryItem>> queryRecentImages(long bucketId) {

        MutableLiveData<List<GalleryItem>> result = new MutableLiveData<>();

        if (!canQueryMedia()) {
            // An empty list is set at once on the calling thread, which must be the main thread
            // for setValue.
            result.setValue(Collections.emptyList());
            return result;
        }

        // Only the id is read, since each item needs nothing but its URI built from it.
        final String[] projection = {MediaStore.Images.Media._ID};

        List<GalleryItem> recentPhotos = new ArrayList<>();

        Uri collection;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            collection = MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL);
        } else {
            collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        }

        galleryBackgroundExecutor.submit(new QueryRecentImagesTask(this, collection, projection, bucketId, recentPhotos, result));

        return result;
    }


}
