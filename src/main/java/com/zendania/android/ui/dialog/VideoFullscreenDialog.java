package com.zendania.android.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatDialog;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.zendania.android.NymfApp;
import com.zendania.android.R;

import app.dialog.FullscreenVisibilityListener;

/**
 * Plays a video full screen. It takes over a running player when one is given (whoever opened it
 * takes the player back on dismiss), else it plays the url itself, through the video cache, from
 * the given position. Back closes it; zoom switches between fitting and filling the screen, and is
 * offered only when the video's shape differs from the screen's.
 */
public class VideoFullscreenDialog extends AppCompatDialog {
    public final Context context;
    public ExoPlayer player;
    public final boolean ownPlayer;
    public final float videoAspectRatio;
    public StyledPlayerView playerView;
    public View back;
    public View zoom;

    /**
     * @param muted true plays the video without sound
     */
    public VideoFullscreenDialog(Context context, ExoPlayer player, String url, long position, boolean muted, float videoAspectRatio) {
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        this.context = context;
        this.videoAspectRatio = videoAspectRatio;
        this.ownPlayer = player == null;
        if (player == null) {
            final DefaultHttpDataSource.Factory http = new DefaultHttpDataSource.Factory().setAllowCrossProtocolRedirects(true);
            final CacheDataSource.Factory cached = new CacheDataSource.Factory().setCache(NymfApp.getCache(context))
                                                                                .setUpstreamDataSourceFactory(http);
            player = new ExoPlayer.Builder(context).setMediaSourceFactory(new DefaultMediaSourceFactory(cached)).build();
            player.setMediaItem(MediaItem.fromUri(url), position);
            player.setPlayWhenReady(true);
            player.prepare();
        }
        player.setVolume(muted ? 0f : 1f);
        this.player = player;
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_video_fullscreen);
        playerView = findViewById(R.id.video);
        back = findViewById(R.id.back);
        zoom = findViewById(R.id.zoom);
        playerView.setPlayer(player);
        playerView.setControllerVisibilityListener(new FullscreenVisibilityListener(this));
        back.setOnClickListener(view -> dismiss());
        zoom.setOnClickListener(view -> playerView.setResizeMode(
                playerView.getResizeMode() == AspectRatioFrameLayout.RESIZE_MODE_ZOOM
                        ? AspectRatioFrameLayout.RESIZE_MODE_FIT : AspectRatioFrameLayout.RESIZE_MODE_ZOOM));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }
    }

    /**
     * A player of its own is released here; a borrowed one goes back to its owner, playing.
     */
    @Override
    public void onStop() {
        super.onStop();
        playerView.setPlayer(null);
        if (ownPlayer) {
            player.release();
        }
    }
}
