/*
 * Delivers the models linked to a post to a PostFragment: on success the list goes to showModels,
 * and failure or error calls showModelsError.
 */
package app.ui.callbacks2;

import com.zendania.android.model.ModelModel;
import com.zendania.android.ui.fragment.PostFragment;

import java.util.List;

import data.ResponseModel;

import task.ResponseCallback;

public final class PostModelLoadCallback extends ResponseCallback<ModelModel> {
    public final PostFragment fragment;

    public PostModelLoadCallback(PostFragment postFragment, Class<ModelModel> modelClass) {
        super(modelClass);
        this.fragment = postFragment;
    }

    @Override
    public void onFailure() {
        fragment.showModelsError();
    }

    @Override
    public void onError() {
        fragment.showModelsError();
    }

    @Override
    public void onSuccess(List<ModelModel> models, ResponseModel wrapper) {
        // Only the success path checks viewReady before touching the views.
        if (!fragment.viewReady) {
            return;
        }
        fragment.showModels(models);
    }
}
