package helpers;

import com.zendania.android.model.stories.StoryModel;

import java.util.List;

/**
 * The stories the stories tab has loaded, kept by the activity so that the tab and the story pages
 * show them again without asking the API.
 */
public class SubscriptionHelper {
    public List<StoryModel> stories;

    public final boolean hasStories() {
        return stories != null;
    }

    public final List<StoryModel> getStories() {
        return stories;
    }

    public final void setStories(List<StoryModel> stories) {
        this.stories = stories;
    }

    /** Forgets the stories (the premium state changed, or the activity ends). */
    public final void release() {
        stories = null;
    }
}
