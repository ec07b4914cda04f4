/*
 * Loads the main photo for the photo screen. On success it stores the photo on the fragment and
 * binds it. Failure, error and connection error each show a matching state through the fragment's
 * empty view helper. Responses arriving after viewReady turns false are dropped.
 */
package app.ui.callbacks2;

import com.zendania.android.model.PhotoModel;
import com.zendania.android.ui.fragment.PhotoFragment;
import task.ResponseCallback;
import data.ResponseModel;

public final class PhotoPlaybackCallback extends ResponseCallback {
    public final PhotoFragment fragment;

    public PhotoPlaybackCallback(PhotoFragment fragment, Class type) {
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
        // The cast runs before the viewReady check, so a result of another type throws
        // ClassCastException even when the view is gone.
        PhotoModel photo = (PhotoModel) o;
        if (fragment.viewReady) {
            // The field is set before bindPhoto, so code that reads fragment.photo during binding
            // sees the new photo.
            fragment.photo = photo;
            fragment.bindPhoto(photo);
        }
    }
}
