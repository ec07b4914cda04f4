/*
 * Response callback for similar photos on the photo screen. Success hands the list to showSimilar,
 * while failure or error hide the similar title and recycler. Each path is skipped when viewReady
 * is false, so responses that arrive after the view is torn down touch no views.
 */
package app.ui.callbacks2;

import android.view.View;

import com.zendania.android.model.PhotoModel;
import com.zendania.android.ui.fragment.PhotoFragment;
import task.ResponseCallback;
import data.ResponseModel;

import java.util.List;

public final class PhotoSimilarCallback extends ResponseCallback<PhotoModel> {
    public final PhotoFragment fragment;

    public PhotoSimilarCallback(PhotoFragment fragment, Class type) {
        super(type);
        this.fragment = fragment;
    }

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

    @Override public final void onSuccess(List<PhotoModel> photos, ResponseModel response) {
        if (!fragment.viewReady) {
            return;
        }
        // Null or empty lists go straight to showSimilar, which decides how to present them.
        fragment.showSimilar(photos);
    }
}
