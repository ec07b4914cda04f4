/*
 * Response callback for similar stories on the story screen. Success hands the list to
 * showSimilarStories, while failure or error hide the similar title and its recycler view. Every
 * path first checks viewReady, so a response arriving after the view is gone changes nothing.
 */
package app.ui.callbacks2;

import android.view.View;

import com.zendania.android.model.stories.StoryModel;
import com.zendania.android.ui.fragment.StoryFragment;
import task.ResponseCallback;
import data.ResponseModel;

import java.util.List;

public final class StorySimilarCallback extends ResponseCallback<StoryModel> {
    public final StoryFragment fragment;

    public StorySimilarCallback(StoryFragment fragment, Class type) {
        super(type);
        this.fragment = fragment;
    }

    /**
     * onConnectionError is not overridden here, so a connection error falls to ResponseCallback's
     * own handling rather than hiding the section.
     */
    @Override
    public final void onFailure() {
        if (fragment.viewReady) {
            fragment.similarTitle.setVisibility(View.GONE);
            fragment.similarRecycler.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onError() {
        if (fragment.viewReady) {
            fragment.similarTitle.setVisibility(View.GONE);
            fragment.similarRecycler.setVisibility(View.GONE);
        }
    }

    @Override public final void onSuccess(List<StoryModel> stories, ResponseModel response) {
        if (!fragment.viewReady) {
            return;
        }
        // The list is passed on unchanged, so null or empty results are left to showSimilarStories.
        fragment.showSimilarStories(stories);
    }
}
