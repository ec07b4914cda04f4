package app.actions;

import com.zendania.android.R;
import com.zendania.android.ui.StoryActivity;

import app.ui.callbacks.StoryStartTask;

/**
 * Starts a story that is set up in StoryActivity: the intro cover video plays over the player, and
 * the story itself starts 3200 ms later, as the menu's replay does.
 */
public final class PlayerSetupRunnable implements Runnable {
    public final StoryActivity activity;

    public PlayerSetupRunnable(StoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.playCoverVideo(R.raw.vid_nymf_presents);
        activity.playerView.postDelayed(new StoryStartTask(activity), 3200);
    }
}
