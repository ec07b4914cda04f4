/*
 * Loads the main story for the story screen. Success stores it on the fragment and binds it with
 * bindStory. Failure, error and connection error each show the matching state through the empty
 * view helper. Every path checks viewReady first, so late responses do nothing.
 */
package app.ui.callbacks2;

import com.zendania.android.model.stories.StoryModel;
import com.zendania.android.ui.fragment.StoryFragment;
import task.ResponseCallback;
import data.ResponseModel;

public final class StoryPlaybackCallback extends ResponseCallback {
    public final StoryFragment fragment;

    public StoryPlaybackCallback(StoryFragment fragment, Class type) {
        super(type);
        this.fragment = fragment;
    }

    @Override public final void onFailure() {
        if (fragment.viewReady) {
            fragment.emptyViewHelper.showFailure();
        }
    }

    @Override public final void onError() {
        if (fragment.viewReady) {
            fragment.emptyViewHelper.showError();
        }
    }

    @Override public final void onConnectionError() {
        if (fragment.viewReady) {
            fragment.emptyViewHelper.showConnectionError();
        }
    }

    @Override public final void onSuccess(Object o, ResponseModel response) {
        // The cast runs before the viewReady check, so a result of another type throws even when
        // the view is gone.
        StoryModel story = (StoryModel) o;
        if (fragment.viewReady) {
            // The field is assigned before bindStory, so the fragment already holds the new story
            // while binding.
            fragment.story = story;
            fragment.bindStory(story);
        }
    }
}
