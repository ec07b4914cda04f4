package com.zendania.android.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.media.SoundPool;

import com.zendania.android.R;

import app.dialog.ThanksDismissListener;
import app.dialog.ThanksPreparedListener;

/**
 * Thanks for a premium purchase, with a sound, closed by its button. The sound is loaded into a
 * sound pool and played by ThanksPreparedListener once the player preparing the same sound is
 * ready; closing the dialog releases the audio (ThanksDismissListener).
 */
public class ThanksDialog extends Dialog {
    public SoundPool soundPool;
    public int soundId;
    public MediaPlayer mediaPlayer;
    public boolean prepared;

    public ThanksDialog(Context context) {
        super(context, R.style.DialogStyle);
        setContentView(R.layout.dialog_thanks);
        findViewById(R.id.close).setOnClickListener(view -> dismiss());
        // Audio failures are ignored: the dialog shows without sound.
        try {
            soundPool = new SoundPool.Builder().setMaxStreams(1).build();
            soundId = soundPool.load(context, R.raw.snd_premium, 1);
            mediaPlayer = new MediaPlayer();
            try (AssetFileDescriptor fd = context.getResources().openRawResourceFd(R.raw.snd_premium)) {
                mediaPlayer.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            }
            mediaPlayer.setOnPreparedListener(new ThanksPreparedListener(this));
            mediaPlayer.prepareAsync();
        } catch (Exception ignored) {
        }
    }

    /**
     * Runs on every dismissal, whatever dismiss listener the opener set (the purchase observer sets
     * its own).
     */
    @Override
    protected void onStop() {
        super.onStop();
        new ThanksDismissListener(this).onDismiss(this);
    }
}
