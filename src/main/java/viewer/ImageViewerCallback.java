package viewer;

import com.zendania.android.ui.fragment.PhotoPagerFragment;

import imageviewer.ImageViewer;

/**
 * The photo pager's full-screen viewer closed: its overlay labels are gone with it.
 */
public final class ImageViewerCallback implements ImageViewer.OnDismissListener {
    public final PhotoPagerFragment fragment;

    public ImageViewerCallback(PhotoPagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss() {
        fragment.imageViewer = null;
        fragment.premiumLabel = null;
        fragment.saveLabel = null;
        fragment.shareLabel = null;
        fragment.openLabel = null;
        fragment.proActionBar = null;
    }
}
