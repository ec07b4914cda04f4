/*
 * Listener for the image viewer's dismissal on a story screen; it keeps the color to restore,
 * fixed when the listener is created.
 */
package app.ui.callbacks2;

import com.zendania.android.ui.UserActivity;
import com.zendania.android.ui.fragment.StoryFragment;

import imageviewer.ImageViewer;

/* Restores the status bar color when the viewer is dismissed. */
public final class StoryDismissListener implements ImageViewer.OnDismissListener {
    public final StoryFragment fragment;
    /**
     * Color value applied to the window's status bar when the viewer closes.
     */
    public final int statusBarColor;

    public StoryDismissListener(StoryFragment fragment, int statusBarColor) {
        this.fragment = fragment;
        this.statusBarColor = statusBarColor;
    }

    /**
     * fragment.activity is cast to UserActivity, so the story fragment must be hosted by one or
     * the cast throws.
     */
    @Override
    public void onDismiss() {
        ((UserActivity) fragment.activity).getWindow().setStatusBarColor(statusBarColor);
    }
}
