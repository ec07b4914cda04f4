/*
 * When a media player finishes preparing, this listener marks the fragment as prepared and plays
 * the fragment's sound ID once through its sound pool, if that pool is set.
 */
package app.premium.ui;

import android.media.MediaPlayer;
import android.media.SoundPool;

import com.zendania.android.ui.fragment.subscription.SpecialOfferFragment;

public final class OfferSoundListener implements MediaPlayer.OnPreparedListener {

    public final SpecialOfferFragment fragment;

    public OfferSoundListener(final SpecialOfferFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPrepared(final MediaPlayer mp) {
        final SpecialOfferFragment fragment = this.fragment;
        // The flag is set before playback, so it still holds if play throws.
        fragment.prepared = true;
        try {
            final SoundPool soundPool = fragment.soundPool;
            if (soundPool != null) {
                // Plays at volume 0.6 on both channels, priority 10, no loop and normal rate 1.0,
                // and any failure is ignored.
                soundPool.play(fragment.soundId, 0.6F, 0.6F, 10, 0, 1.0F);
            }
        } catch (final Exception ignored) { }
    }
}
