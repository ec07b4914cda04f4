/*
 * Frees the thanks dialog's audio when the dialog is dismissed. It releases the SoundPool, then
 * stops and releases the MediaPlayer, but only once the dialog's prepared flag is set, which
 * ThanksPreparedListener does. Before that, dismissal releases nothing here.
 */
package app.dialog;

import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.media.SoundPool;

import com.zendania.android.ui.dialog.ThanksDialog;

public final class ThanksDismissListener implements DialogInterface.OnDismissListener {

    public final ThanksDialog dialog;

    public ThanksDismissListener(final ThanksDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onDismiss(final DialogInterface dialogInterface) {
        try {
            if (dialog.prepared) {
                SoundPool soundPool = dialog.soundPool;
                if (soundPool != null) {
                    soundPool.release();
                }
            }
            // Both steps share one try block, so an exception while releasing the SoundPool also
            // skips the MediaPlayer release.
            if (dialog.prepared) {
                MediaPlayer mediaPlayer = dialog.mediaPlayer;
                if (mediaPlayer != null) {
                    mediaPlayer.stop();
                    dialog.mediaPlayer.release();
                }
            }
        } catch (Exception e) {
            // Failures while releasing audio are ignored.
        }
    }
}
