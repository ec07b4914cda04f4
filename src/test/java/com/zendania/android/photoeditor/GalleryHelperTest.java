/*
 * Runs GalleryHelper against an in-memory MediaProvider registered under the MediaStore authority,
 * which serves four fixed image rows. Each test first grants or denies the helper's read
 * permission, then asks for the album list or an album's images. The answers arrive as LiveData
 * filled in the background. await pumps the main looper until a value appears, and the assertions
 * compare the results with the rows' ids, buckets and order.
 */
package com.zendania.android.photoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.lifecycle.LiveData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The device gallery's MediaStore query (J24): albums and their images, read through GalleryHelper
 * from a media provider holding a few rows.
 */
@RunWith(RobolectricTestRunner.class)
public class GalleryHelperTest {

    /**
     * Base content URI for external images; image(id) appends an id to it to build the URIs the
     * helper is expected to return.
     */
    private static final Uri IMAGES = MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL);

    /** Rows of the images table: id, bucket id, bucket name, file name. */
    private static final Object[][] ROWS = {
            {1L, 10L, "Camera", "IMG_1.jpg"},
            {2L, 20L, "Burst", "IMG_BURST_2.jpg"},
            {3L, 20L, "Burst", "IMG_3.jpg"},
            {4L, 10L, "Camera", "IMG_4.jpg"},
    };

    /** The images table, answering the projection asked and a "bucket_id = ?" selection. */
    public static class MediaProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // The cursor's columns are whatever projection the helper asked for, so the helper
            // decides which columns exist.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (Object[] row : ROWS) {
                // Any non-null selection is treated as a bucket-id filter on selectionArgs[0]; the
                // selection text itself and sortOrder are ignored. For example, selectionArgs
                // {"20"} keeps rows 2 and 3, and rows always come back in ROWS order.
                if (selection != null && !String.valueOf(row[1]).equals(selectionArgs[0])) {
                    continue;
                }
                Object[] values = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    switch (projection[i]) {
                        case MediaStore.Images.Media._ID: values[i] = row[0]; break;
                        case MediaStore.Images.Media.BUCKET_ID: values[i] = row[1]; break;
                        case MediaStore.Images.Media.BUCKET_DISPLAY_NAME: values[i] = row[2]; break;
                        case MediaStore.MediaColumns.DISPLAY_NAME: values[i] = row[3]; break;
                        default: values[i] = null;
                    }
                }
                cursor.addRow(values);
            }
            return cursor;
        }

        /**
         * Only query returns data; the type lookup and the write operations return null or 0 and
         * change nothing.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    private Application application;
    private GalleryHelper helper;

    @Before
    public void setUp() {
        application = RuntimeEnvironment.getApplication();
        // Registering under MediaStore.AUTHORITY routes the application's content resolver queries
        // for images to MediaProvider.
        Robolectric.buildContentProvider(MediaProvider.class).create(MediaStore.AUTHORITY);
        // The helper is built after the provider is registered, so its queries reach these rows.
        helper = new GalleryHelper(application);
    }

    /** Runs the main looper until the helper's background query has delivered its list. */
    private static <T> T await(LiveData<T> data) throws InterruptedException {
        // Gives up after 500 rounds of 10 ms, about five seconds. It then returns whatever is
        // there, possibly null. A null value counts as not delivered yet, so the loop keeps
        // waiting.
        for (int i = 0; i < 500 && data.getValue() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return data.getValue();
    }

    private static Uri image(long id) {
        return IMAGES.buildUpon().appendPath(String.valueOf(id)).build();
    }

    @Test
    public void bucketsLeadWithAllImagesThenOnePerAlbumSkippingBurstShots() throws InterruptedException {
        // The permission name comes from the helper itself, so the test grants exactly the
        // permission the helper checks.
        shadowOf(application).grantPermissions(helper.getReadPermissionName());

        List<GalleryBucket> buckets = await(helper.queryBuckets());

        // Three buckets: the all-images entry with id -1, then one per distinct bucket id, 10 and
        // 20, in the order their first rows appear.
        assertEquals(3, buckets.size());
        assertEquals(-1, buckets.get(0).getBucketId());
        // The all-images cover is row 1, the first row of the table.
        assertEquals(image(1), buckets.get(0).getUri());
        assertEquals(10, buckets.get(1).getBucketId());
        assertEquals("Camera", buckets.get(1).getDisplayName());
        assertEquals(image(1), buckets.get(1).getUri());
        // The album's first image is a burst shot: its cover is the next one.
        assertEquals(20, buckets.get(2).getBucketId());
        assertEquals(image(3), buckets.get(2).getUri());
    }

    @Test
    public void imagesOfOneAlbumOrOfAll() throws InterruptedException {
        shadowOf(application).grantPermissions(helper.getReadPermissionName());

        List<Uri> album = new ArrayList<>();
        // Bucket 20 yields rows 2 and 3 in table order. The burst shot is listed among the album's
        // images even though it is skipped as the album cover.
        for (GalleryItem item : await(helper.queryRecentImages(20))) {
            album.add(item.getUri());
        }
        // Passing -1 asks for every image, unfiltered, which here is all four rows.
        List<GalleryItem> all = await(helper.queryRecentImages(-1));

        assertEquals(List.of(image(2), image(3)), album);
        assertEquals(4, all.size());
    }

    @Test
    public void withoutPermissionOnlyTheEmptyAllImagesEntry() throws InterruptedException {
        // With the permission denied, neither query should list rows from the provider.
        shadowOf(application).denyPermissions(helper.getReadPermissionName());

        List<GalleryBucket> buckets = await(helper.queryBuckets());

        // The all-images entry is still returned, but with no cover URI, and the image list is
        // empty rather than null.
        assertEquals(1, buckets.size());
        assertEquals(-1, buckets.get(0).getBucketId());
        assertNull(buckets.get(0).getUri());
        assertTrue(await(helper.queryRecentImages(-1)).isEmpty());
    }
}
