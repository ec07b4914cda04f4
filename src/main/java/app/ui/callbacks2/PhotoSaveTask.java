/*
 * Copies the file held in the fragment's fetch result into the shared image store by one of two
 * paths. On Android 10 (Q) and later it inserts a pending MediaStore entry, streams the bytes in,
 * then publishes or deletes the entry; on older versions it hands the file path to insertImage.
 * Either path sets success, and the outcome is reported by posting to the fragment's handler, so
 * the sound, snackbar and finish run on the handler's thread rather than the one running this
 * task.
 */
package app.ui.callbacks2;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import androidx.annotation.Nullable;

import com.facebook.common.internal.ByteStreams;
import com.zendania.android.R;
import com.zendania.android.ui.fragment.PhotoFragment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/* Saves the fetched photo to the device's image collection. */
public final class PhotoSaveTask implements Runnable {
    public final PhotoFragment fragment;

    public PhotoSaveTask(PhotoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        @Nullable final File sourceFile = fragment.fetchResult.file;
        boolean success;
        ContentResolver resolver = fragment.activity.getContentResolver();
        // From Q on the primary external volume URI is used; earlier versions use the single
        // EXTERNAL_CONTENT_URI constant.
        Uri collection = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                ? MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
                : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, sourceFile.getName());
            // IS_PENDING 1 keeps the new entry hidden from other apps until its bytes are written.
            values.put(MediaStore.Images.Media.IS_PENDING, 1);
            Uri imageUri = resolver.insert(collection, values);
            // Starts as true and is cleared only by an IOException during the copy.
            success = true;
            // try-with-resources closes the descriptor and input stream even when the copy fails;
            // the output stream writes through that same descriptor.
            try (ParcelFileDescriptor pfd = resolver.openFileDescriptor(imageUri, "w", null);
                 InputStream is = new FileInputStream(sourceFile)) {
                final FileOutputStream fos = new FileOutputStream(pfd.getFileDescriptor());
                ByteStreams.copy(is, fos);
            } catch (IOException e) {
                e.printStackTrace();
                success = false;
            }
            // values is reused: clearing it drops the display name, so the update changes only
            // IS_PENDING.
            values.clear();
            values.put(MediaStore.Images.Media.IS_PENDING, 0);
            // On success the entry is published by setting IS_PENDING to 0; on failure the
            // half-written entry is deleted so no broken image stays behind.
            if (success) {
                resolver.update(imageUri, values, null, null);
            } else {
                resolver.delete(imageUri, null, null);
            }
        } else {
            try {
                // A null file is turned into an exception so it reaches the same catch and counts
                // as a failure.
                if (sourceFile == null) {
                    throw new NullPointerException("fetchEncodedImage returned NULL");
                }
                String uri = MediaStore.Images.Media
                        .insertImage(resolver, sourceFile.getPath(), sourceFile.getName(), null);
                // insertImage returns the new entry's URI as a string, or null when nothing was
                // inserted.
                success = uri != null;
            } catch (final Exception e) {
                e.printStackTrace();
                success = false;
            }
        }
        if (success) {
            // Sound and snackbar touch the UI, so they are posted to the fragment's handler
            // instead of running here.
            fragment.handler.post(() -> {
                fragment.playSubscribeSound();
                fragment.showQuickSnackbar(R.string.message_image_saved);
            });
        } else {
            // On failure the pending action is ended right after the message is shown.
            fragment.handler.post(() -> {
                fragment.showQuickSnackbar(R.string.message_image_not_saved);
                fragment.finishActivity();
            });
        }
    }
}
