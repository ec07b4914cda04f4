/*
 * Creates a gallery entry, copies the fragment's image uri into it in 8 KB chunks on the thread
 * that runs this, and removes the entry if the copy did not finish. It then posts one of the
 * fragment's two tasks to the main thread.
 */
package room;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import com.zendania.android.cardeditor.ui.CardResultFragment;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * Kind 3 saves a CardResultFragment's image into the device gallery (Pictures/Nymf), then posts the
 * fragment's saved or not-saved message on its main handler.
 */
public final class SaveImageRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public SaveImageRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        CardResultFragment fragment = (CardResultFragment) this.target;
        ContentResolver resolver = fragment.requireContext().getContentResolver();
        ContentValues values = new ContentValues();
        // The millisecond timestamp gives saves made at different moments different file names.
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "nymf_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // RELATIVE_PATH exists only from Android 10 (Q). On older versions the entry goes to the
        // collection's default location.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/Nymf");
        }
        boolean saved = false;
        Uri item = null;
        try {
            item = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            // insert may return null. Then nothing is copied, saved stays false and there is
            // nothing to delete.
            if (item != null) {
                try (InputStream in = resolver.openInputStream(fragment.imageUri);
                     OutputStream out = resolver.openOutputStream(item)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                    saved = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A copy that threw part way leaves an empty or partial entry. Deleting it keeps a broken
        // image out of the gallery.
        if (!saved && item != null) {
            resolver.delete(item, null, null);
        }
        // saveTask is posted on success and shareTask otherwise, so the result is reported on the
        // main thread.
        fragment.mainHandler.post(saved ? fragment.saveTask : fragment.shareTask);
    }
}
