package app.room;

import com.zendania.android.ui.StoryActivity;

/**
 * Hides the scene title that StoryActivity.showTitle posted it for.
 */
public final class TitleHideRunnable implements Runnable {
    public final StoryActivity activity;

    public TitleHideRunnable(StoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        try {
            activity.hideTitle();
        } catch (Exception ignore) {
        }
    }
}
