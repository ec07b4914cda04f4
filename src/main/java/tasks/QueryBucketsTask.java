package tasks;

import com.zendania.android.model.PhotoModel;
import com.zendania.android.ui.fragment.PhotoPagerFragment;

import imageviewer.ImageViewer;

/**
 * The full-screen viewer's address of a photo: its full-size image as this user may see it.
 */
public final class QueryBucketsTask implements ImageViewer.ImageUrlProvider {
    public final PhotoPagerFragment fragment;

    public QueryBucketsTask(PhotoPagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public String getImageUrl(Object item) {
        return ((PhotoModel) item).getFullSizeUrl(fragment.isPremium, fragment.activity.imageDisplayParameters);
    }
}
