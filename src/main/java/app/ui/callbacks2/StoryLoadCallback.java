/*
 * Stores a loaded story on the story fragment and rebinds its scenes and bonuses, but only while
 * the fragment's view is ready.
 */
package app.ui.callbacks2;

import com.zendania.android.model.stories.StoryModel;
import com.zendania.android.ui.fragment.StoryFragment;
import task.ResponseCallback;
import data.ResponseModel;

public final class StoryLoadCallback extends ResponseCallback {
    public final StoryFragment fragment;

    public StoryLoadCallback(StoryFragment fragment, Class type) {
        super(type);
        this.fragment = fragment;
    }

    @Override public final void onSuccess(Object o, ResponseModel response) {
        // The cast runs before the viewReady check, so a result that is not a StoryModel throws
        // even when the view is gone. No failure callbacks are overridden, so those cases go to
        // ResponseCallback's own handling.
        StoryModel story = (StoryModel) o;
        if (fragment.viewReady) {
            fragment.story = story;
            // The scenes are bound from the new story before its bonus files.
            fragment.bindScenes();
            fragment.bindBonuses();
        }
    }
}
