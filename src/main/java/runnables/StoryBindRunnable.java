/*
 * Does two independent steps: an optional player setup for the cover video, then the models
 * request. Exceptions in the first are swallowed so the second still runs.
 */
package runnables;

import com.google.android.exoplayer2.Player;
import com.zendania.android.model.ModelModel;
import com.zendania.android.model.stories.StoryModel;
import com.zendania.android.ui.fragment.StoryFragment;

import app.ui.callbacks2.StoryModelsCallback;
import app.ui.callbacks2.StoryPlayerShowTask;
import app.view.DisplayHelper;
import player.PlayerController;

/**
 * Posted by StoryFragment.bindStory once the player has its size: starts the story's cover video,
 * shows the player once the first frame is ready, and requests the story's models (none: the
 * models section is hidden).
 */
public final class StoryBindRunnable implements Runnable {
    public final StoryFragment fragment;
    public final StoryModel story;

    public StoryBindRunnable(StoryFragment fragment, StoryModel story) {
        this.fragment = fragment;
        this.story = story;
    }

    @Override
    public final void run() {
        // The view may be gone by the time this posted task runs. In that case no player is
        // created and no request is sent.
        if (!fragment.viewReady) {
            return;
        }
        try {
            if (story.getVideoCover() != null && !story.getVideoCover().isEmpty()) {
                fragment.playerController = new PlayerController(fragment.activity, fragment.playerView, story.getVideoCover());
                // playerPrepared tells other code, such as the bonus dialog's dismiss listener,
                // that playerController exists and may be resumed.
                fragment.playerPrepared = true;
                fragment.playerController.player.addListener(new Player.Listener() {
                    @Override
                    public void onPlaybackStateChanged(int playbackState) {
                        // STATE_READY can be reported again, for example after buffering, so the
                        // show task may be posted more than once.
                        if (playbackState == Player.STATE_READY) {
                            fragment.playerLayout.post(new StoryPlayerShowTask(fragment));
                        }
                    }
                });
            }
        } catch (Exception ignore) {
        }
        // A null list and an empty list are treated alike: showModels(null) hides the section and
        // no request is made.
        if (story.getModelIds() == null || story.getModelIds().isEmpty()) {
            fragment.showModels(null);
        } else {
            DisplayHelper.modelIdsRequest(story.getModelIds()).execute(new StoryModelsCallback(fragment, ModelModel.class));
        }
    }
}
