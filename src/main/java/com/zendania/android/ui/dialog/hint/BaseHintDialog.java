/*
 * Shows a full-screen hint with a title, subtitle, HTML skip text and a muted looping video, and
 * dismisses itself when the background layout or the skip text is clicked. Subclasses supply the
 * texts and the raw video id through the abstract getters. onStart posts player creation to the
 * player view, and onStop cancels that post and releases the player, so each start and stop pair
 * creates and frees at most one ExoPlayer.
 */
package com.zendania.android.ui.dialog.hint;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import androidx.core.content.ContextCompat;

import com.zendania.android.R;
import com.zendania.android.ui.view.SquarePlayerView;

import android.text.Html;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.upstream.RawResourceDataSource;

public abstract class BaseHintDialog extends Dialog {

    @BindView(R.id.layout)
    public View layout;
    @BindView(R.id.container)
    public View container;
    @BindView(R.id.video)
    public SquarePlayerView playerView;
    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.subtitle)
    public TextView subtitle;
    @BindView(R.id.skip)
    public TextView skip;
    public ExoPlayer player;
    /**
     * Kept in a field so that onStop removes the very instance that onStart posted.
     */
    private final Runnable startPlayerRunnable = this::startPlayer;

    public BaseHintDialog(Context context) {
        super(context, R.style.DialogStyle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_hint);
        ButterKnife.bind(this);
        // The abstract getters run inside the base constructor, before any subclass constructor
        // body, so overrides must not depend on subclass fields.
        title.setText(getTitleText());
        subtitle.setText(getSubtitleText());
        // Html.fromHtml turns markup in the skip text into styled text.
        skip.setText(Html.fromHtml(getSkipText(), Html.FROM_HTML_MODE_LEGACY));
    }

    public abstract String getSkipText();

    public abstract String getSubtitleText();

    public abstract String getTitleText();

    public abstract int getVideoResId();

    @OnClick(R.id.layout)
    public void onLayoutClick() {
        dismiss();
    }

    @OnClick(R.id.skip)
    public void onButtonClick() {
        dismiss();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getWindow() != null) {
            // dimmed background color resolved from resources
            getWindow().setBackgroundDrawable(new ColorDrawable(
                    ContextCompat.getColor(getContext(), R.color.colorDark20)
            ));
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Posting defers player creation until the player view runs it from its message queue,
        // after onStart has returned.
        playerView.post(startPlayerRunnable);
    }

    /**
     * Plays the dialog's video from its raw resource, silent and looping, without controls.
     */
    public final void startPlayer() {
        try {
            // Stored before configuration, so if a later step throws and the exception is
            // swallowed, onStop still releases this player.
            player = new ExoPlayer.Builder(getContext()).build();
            playerView.setUseController(false);
            playerView.setPlayer(player);
            player.setMediaItem(MediaItem.fromUri(RawResourceDataSource.buildRawResourceUri(getVideoResId())));
            player.setRepeatMode(Player.REPEAT_MODE_ALL);
            player.setVolume(0);
            player.setPlayWhenReady(true);
            player.prepare();
        } catch (Exception ignored) {}
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Cancels a start still waiting in the queue, so a quick stop cannot create a player after
        // the release below.
        playerView.removeCallbacks(startPlayerRunnable);
        try {
            if (player != null) {
                // release the player
                player.release();
                player = null;
            }
        } catch (Exception ignored) {}
    }
}
