package app.ui.callbacks2;

import com.zendania.android.model.stories.SceneModel;

import imageviewer.ImageViewer;

/* Implements several single-method callbacks in one class; the library internals' ones are in
 * MultiCallbackHandlerLibraryParts. */
public final class MultiCallbackHandler
        implements ImageViewer.ImageUrlProvider {
    @Override
    public String getImageUrl(Object item) {
        // Items must be SceneModel; any other type throws ClassCastException.
        return ((SceneModel) item).getImage();
    }
}
