/*
 * Hands the video player back to a post fragment once the fullscreen dialog closes, so playback
 * continues in the fragment's own view.
 */
package app.ui.callbacks2;

import android.content.DialogInterface;

import com.zendania.android.ui.dialog.VideoFullscreenDialog;
import com.zendania.android.ui.fragment.PostFragment;

/* Takes the player back from the fullscreen dialog. */
public final class FullscreenDismissListener implements DialogInterface.OnDismissListener {
    public final PostFragment fragment;
    /**
     * The dialog that owns the player while fullscreen; its player is read back on dismiss.
     */
    public final VideoFullscreenDialog dialog;

    public FullscreenDismissListener(PostFragment fragment, VideoFullscreenDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        try {
            // Reads the player from the stored VideoFullscreenDialog, because the dismissed
            // DialogInterface argument has no player field; the fragment's view is then pointed at
            // that player.
            fragment.player = this.dialog.player;
            fragment.playerView.setPlayer(fragment.player);
        } catch (Exception e) {
            // No need to do anything
        }
    }
}
