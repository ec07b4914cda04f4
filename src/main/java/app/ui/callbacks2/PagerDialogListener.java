package app.ui.callbacks2;

import com.zendania.android.ui.fragment.PhotoPagerFragment;

import imageviewer.ImageViewer;

/**
 * Keeps a reference to the pager fragment for image change callbacks.
 */
public final class PagerDialogListener implements ImageViewer.ImageChangeListener {
    public final PhotoPagerFragment fragment;

    public PagerDialogListener(PhotoPagerFragment fragment) {
        this.fragment = fragment;
    }
}
