/*
 * Completion listener for an in-app review task that records a timestamp under the key review
 * through TimePrefs.
 */
package app.ui.callbacks2;

import androidx.annotation.NonNull;

import app.prefs.TimePrefs;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.zendania.android.ui.fragment.PhotoGalleryFragment;

public final class ReviewRequestListener implements OnCompleteListener<Void> {
    public final PhotoGalleryFragment fragment;

    public ReviewRequestListener(PhotoGalleryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onComplete(@NonNull Task<Void> task) {
        // The timestamp is saved whether the task succeeded or failed, because the task's result
        // is never checked.
        TimePrefs.saveTimestamp(fragment.activity, "review");
    }
}
