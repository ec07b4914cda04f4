/*
 * Response callback for the models list on the story screen. Success passes the list to
 * showModels, and failure or error call showModels(null), so the fragment alone decides how a
 * missing list looks. Every path first checks viewReady.
 */
package app.ui.callbacks2;

import com.zendania.android.model.ModelModel;
import com.zendania.android.ui.fragment.StoryFragment;
import task.ResponseCallback;
import data.ResponseModel;

import java.util.List;

public final class StoryModelsCallback extends ResponseCallback<ModelModel> {
    public final StoryFragment fragment;

    public StoryModelsCallback(StoryFragment fragment, Class type) {
        super(type);
        this.fragment = fragment;
    }

    @Override
    public final void onFailure() {
        if (fragment.viewReady) {
            // Unlike the photo screen's models callback, failure is routed through showModels
            // instead of hiding views here.
            fragment.showModels(null);
        }
    }

    @Override
    public final void onError() {
        if (fragment.viewReady) {
            fragment.showModels(null);
        }
    }

    @Override
    public final void onSuccess(List<ModelModel> models, ResponseModel response) {
        if (!fragment.viewReady) {
            return;
        }
        fragment.showModels(models);
    }
}
