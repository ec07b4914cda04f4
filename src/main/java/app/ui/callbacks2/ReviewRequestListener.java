package app.ui.callbacks2;

import app.prefs.TimePrefs;
import com.zendania.android.ui.fragment.PhotoGalleryFragment;

import review.CompletionListener;
import review.PendingTask;

public final class ReviewRequestListener implements CompletionListener {
    public final PhotoGalleryFragment fragment;

    public ReviewRequestListener(PhotoGalleryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onComplete(PendingTask task) {
        // The time is saved on completion whatever the task's outcome, under the name review.
        TimePrefs.saveTimestamp(fragment.activity, "review");
    }
}
