/*
 * Listener for the image viewer's dismissal on a model screen; it keeps the color to restore,
 * fixed when the listener is created.
 */
package app.ui.callbacks2;

import com.zendania.android.ui.UserActivity;
import com.zendania.android.ui.fragment.ModelFragment;

import imageviewer.ImageViewer;

/* Restores the status bar color when the viewer is dismissed. */
public final class ModelDismissListener implements ImageViewer.OnDismissListener {
    public final ModelFragment fragment;
    public final int statusBarColor;

    public ModelDismissListener(ModelFragment fragment, int statusBarColor) {
        this.fragment = fragment;
        this.statusBarColor = statusBarColor;
    }

    /**
     * fragment.activity is cast to UserActivity, so the fragment must be hosted by one or the cast
     * throws ClassCastException.
     */
    @Override
    public void onDismiss() {
        ((UserActivity) fragment.activity).getWindow().setStatusBarColor(statusBarColor);
    }
}
