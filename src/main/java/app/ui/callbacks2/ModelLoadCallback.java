/*
 * Routes the result of loading a model to a ModelFragment: failure, error and empty each switch
 * the empty-view helper to the matching state, and success stores the model and binds it.
 */
package app.ui.callbacks2;

import com.zendania.android.model.ModelModel;
import com.zendania.android.ui.fragment.ModelFragment;

import data.ResponseModel;

import task.ResponseCallback;

public final class ModelLoadCallback extends ResponseCallback<ModelModel> {
    public final ModelFragment fragment;

    public ModelLoadCallback(ModelFragment modelFragment, Class<ModelModel> modelClass) {
        super(modelClass);
        this.fragment = modelFragment;
    }

    @Override
    public void onFailure() {
        // Each callback checks viewReady first, so a result arriving after the view is gone
        // changes nothing.
        if (fragment.viewReady) {
            fragment.emptyViewHelper.showFailure();
        }
    }

    @Override
    public void onError() {
        if (fragment.viewReady) {
            fragment.emptyViewHelper.showError();
        }
    }

    @Override
    public void onEmpty() {
        if (fragment.viewReady) {
            fragment.emptyViewHelper.showEmpty();
        }
    }

    @Override
    public void onSuccess(ModelModel response, ResponseModel wrapper) {
        if (fragment.viewReady) {
            // Stored before binding, so fragment.model already holds the response when other code
            // such as the menu listener reads it.
            fragment.model = response;
            fragment.bindModel(response);
        }
    }
}
