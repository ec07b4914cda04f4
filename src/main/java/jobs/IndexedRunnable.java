package jobs;

import android.view.View;

import app.ui.callbacks2.PhotoBitmapDataSubscriber;

/**
 * Index 2, posted once a photo page's scratch cover is on: takes the lock cover off the image.
 */
public final class IndexedRunnable implements Runnable {
    public final int index;
    public final Object target;

    public IndexedRunnable(int index, Object target) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void run() {
        if (index != 2) {
            return;
        }
        PhotoBitmapDataSubscriber subscriber = (PhotoBitmapDataSubscriber) target;
        if (subscriber.fragment.viewReady) {
            subscriber.fragment.imageLockLayout.setVisibility(View.GONE);
        }
    }
}
