package app.room;

import com.zendania.android.ui.StoryActivity;

/**
 * While a story video loads, shows how much of it is buffered on the video progress bar (0-100)
 * and repeats every 100 ms until StoryActivity.onLoadingChanged removes it.
 */
public final class VideoProgressRunnable implements Runnable {
    public final StoryActivity activity;

    public VideoProgressRunnable(StoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        try {
            activity.progressVideo.setProgress(activity.player.getBufferedPercentage());
            activity.playerView.postDelayed(this, 100);
        } catch (Exception ignore) {
        }
    }
}
