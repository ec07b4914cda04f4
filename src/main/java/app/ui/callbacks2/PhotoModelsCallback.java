/*
 * Response callback for the models list on the photo screen. A success passes the list to
 * showModels, while a failure or an error hides both the models title and its recycler view. Every
 * path first checks viewReady, so a response arriving after the view is gone changes nothing.
 */
package app.ui.callbacks2;

import android.view.View;

import com.zendania.android.model.ModelModel;
import com.zendania.android.ui.fragment.PhotoFragment;
import task.ResponseCallback;
import data.ResponseModel;

import java.util.List;

public final class PhotoModelsCallback extends ResponseCallback<ModelModel> {
    public final PhotoFragment fragment;

    public PhotoModelsCallback(PhotoFragment fragment, Class type) {
        super(type);
        this.fragment = fragment;
    }

    @Override
    public final void onFailure() {
        if (fragment.viewReady) {
            fragment.modelsTitle.setVisibility(View.GONE);
            fragment.modelsRecycler.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onError() {
        if (fragment.viewReady) {
            fragment.modelsTitle.setVisibility(View.GONE);
            fragment.modelsRecycler.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onSuccess(List<ModelModel> models, ResponseModel response) {
        if (!fragment.viewReady) {
            return;
        }
        // Null or empty lists go through to showModels as they are; this callback hides the
        // section only on failure or error.
        fragment.showModels(models);
    }
}
