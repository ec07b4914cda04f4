/*
 * Mirrors the player controller's visibility onto the fullscreen dialog's back control and decides
 * whether the dialog's zoom control shows, using the current screen orientation and the dialog's
 * videoAspectRatio. Zoom stays hidden whenever the controller hides or the update throws.
 */
package app.dialog;

import android.content.res.Configuration;
import android.view.View;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.zendania.android.ui.dialog.VideoFullscreenDialog;

public final class FullscreenVisibilityListener implements StyledPlayerView.ControllerVisibilityListener {

    public final VideoFullscreenDialog dialog;

    public FullscreenVisibilityListener(final VideoFullscreenDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onVisibilityChanged(final int visibility) {
        try {
            dialog.back.setVisibility(visibility);
            if (visibility == View.VISIBLE) {
                int orientation = dialog.context.getResources().getConfiguration().orientation;
                // Zoom is offered only when the video's shape does not match the screen orientation.
                if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                    // In portrait, a ratio such as 0.75 shows zoom and 1.33 hides it. A ratio of
                    // exactly 1.0 hides it in both orientations.
                    dialog.zoom.setVisibility(dialog.videoAspectRatio < 1.0F ? View.VISIBLE : View.GONE);
                } else {
                    dialog.zoom.setVisibility(dialog.videoAspectRatio > 1.0F ? View.VISIBLE : View.GONE);
                }
            } else {
                dialog.zoom.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            dialog.zoom.setVisibility(View.GONE);
        }
    }
}
