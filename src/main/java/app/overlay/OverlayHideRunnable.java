package app.overlay;

import com.zendania.android.ui.StoryActivity;

/**
 * The player overlay's auto-hide, posted by StoryActivity.showOverlay and removed by the same
 * instance.
 */
public final class OverlayHideRunnable implements Runnable {
    public final StoryActivity activity;

    public OverlayHideRunnable(StoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        try {
            activity.hideOverlay(true);
        } catch (Exception ignore) {
        }
    }
}
