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

    /**
     * The viewer pages over the pager's photos in their order, so the pager follows it to the same
     * position; a viewer over one photo without a list moves nothing.
     */
    @Override
    public void onImageChange(int position) {
        try {
            if (fragment.photos != null && position != fragment.pager.getCurrentItem()) {
                fragment.pager.setCurrentItem(position, false);
            }
        } catch (Exception ignored) {
        }
    }
}
