/*
 * Once the thanks dialog's MediaPlayer is prepared, sets the prepared flag that
 * ThanksDismissListener checks, then plays soundId through the dialog's SoundPool. Playback uses
 * 0.8 volume on both channels, priority 10, no loop and normal rate.
 */
package app.dialog;

import android.media.MediaPlayer;
import android.media.SoundPool;

import com.zendania.android.ui.dialog.ThanksDialog;

public final class ThanksPreparedListener implements MediaPlayer.OnPreparedListener {

    public final ThanksDialog dialog;

    public ThanksPreparedListener(final ThanksDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onPrepared(final MediaPlayer mediaPlayer) {
        dialog.prepared = true;
        try {
            SoundPool soundPool = dialog.soundPool;
            if (soundPool != null) {
                soundPool.play(dialog.soundId, 0.8F, 0.8F, 10, 0, 1.0F);
            }
        } catch (Exception e) {
            // Failure to play the sound is ignored.
        }
    }
}
