/*
 * Shows the third intro screen: a muted, looping background video from a raw resource fades in,
 * and the title, subtitle and continue button fade in 300 ms apart while the skip button is
 * hidden. onViewCreated builds the ExoPlayer kept in the player field, and onDestroyView releases
 * it. Continue logs an event and asks the host IntroActivity to show Intro4Fragment.
 */
package com.zendania.android.ui.fragment.intro;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;

import app.ui.BaseFragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.RawResourceDataSource;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.zendania.android.R;
import com.zendania.android.ui.IntroActivity;
import com.zendania.android.ui.UserActivity;

import com.google.android.exoplayer2.ExoPlayer;

public class Intro3Fragment extends BaseFragment<IntroActivity> {

    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.subtitle)
    public TextView subtitle;
    @BindView(R.id.next)
    public TextView next;
    /**
     * Bound and given a click handler, but onViewCreated sets it GONE, so onSkipClick cannot be
     * reached by tapping on this screen.
     */
    @BindView(R.id.skip)
    public TextView skip;

    @BindView(R.id.video)
    public StyledPlayerView playerView;

    public static final int DEFAULT_INDEX = 0;

    /**
     * Held from onViewCreated until onDestroyView releases and clears it; null if setup fails
     * before build().
     */
    public ExoPlayer player;

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_intro_3, container, false);
    }

    @Override
    public final void onDestroyView() {
        // Releasing here frees the player together with the view; the null guard makes a repeat
        // call a no-op.
        try {
            if (player != null) {
                player.release();
                player = null;
            }
        } catch (Exception e) {
        }
        super.onDestroyView();
    }

    @OnClick(R.id.next)
    public void onNextClick() {
        FirebaseAnalytics analytics = activity.getAnalytics();
        if (analytics != null) {
            analytics.logEvent("intro_continue_click", null);
        }
        Intro4Fragment fragment = new Intro4Fragment();
        // Uses the same continue event name as the earlier screens; the host's replaceFragment
        // shows the fourth screen.
        activity.replaceFragment(fragment);
    }

    @OnClick(R.id.skip)
    public void onSkipClick() {
        FirebaseAnalytics analytics = activity.getAnalytics();
        if (analytics != null) {
            analytics.logEvent("intro_skip_click", null);
        }
        // As on the second screen, UserActivity is started and IntroActivity finished, so Back
        // does not return to the intro.
        startActivity(new Intent(activity, UserActivity.class));
        activity.finish();
    }

    @Override
    public final void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        FirebaseAnalytics analytics = activity.getAnalytics();
        if (analytics != null) {
            analytics.logEvent("intro3_show", null);
        }

        // An exception anywhere in this block is dropped and leaves the video at alpha 0; the text
        // setup after it still runs.
        try {
            playerView.setAlpha(0f);
            Uri uri = RawResourceDataSource.buildRawResourceUri(R.raw.vid_post_1);

            DataSpec dataSpec = new DataSpec(uri);
            RawResourceDataSource dataSource = new RawResourceDataSource(activity);
            // Opens and closes the raw resource once; a RawResourceDataSourceException is ignored.
            try {
                dataSource.open(dataSpec);
                dataSource.close();
            } catch (RawResourceDataSource.RawResourceDataSourceException e) {
            }

            // Every call returns the same source created above.
            DataSource.Factory factory = () -> dataSource;
            ExoPlayer.Builder builder = new ExoPlayer.Builder(activity);
            // The media source factory pulls vid_post_1 through that shared dataSource.
            builder.setMediaSourceFactory(new DefaultMediaSourceFactory(factory));

            player = builder.build();
            playerView.setPlayer(player);
            playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);
            MediaItem mediaItem = MediaItem.fromUri(RawResourceDataSource.buildRawResourceUri(R.raw.vid_post_1));
            player.setMediaItem(mediaItem);
            // Autoplay, looping, a hidden controller and zero volume make the clip a silent,
            // repeating background.
            player.setPlayWhenReady(true);
            playerView.setControllerAutoShow(false);
            playerView.setUseController(false);
            player.setRepeatMode(Player.REPEAT_MODE_ALL);
            player.prepare();
            player.setVolume(0);

            // The video fade runs 1455 ms, longer than the text: the last text fade, on next, ends
            // at 600 + 555 = 1155 ms.
            ViewCompat.animate(playerView)
                    .alpha(1f)
                    .setDuration(1455)
                    .setInterpolator(new AccelerateInterpolator())
                    .start();

        } catch (Exception e) {
        }

        // GONE removes skip from layout and touch handling, and it gets no alpha setting or fade
        // below.
        skip.setVisibility(View.GONE);

        title.setAlpha(0f);
        subtitle.setAlpha(0f);
        next.setAlpha(0f);

        // Three fades of 555 ms each, starting at 0, 300 and 600 ms, reveal the title, subtitle
        // and next in order.
        ViewCompat.animate(title)
                .alpha(1f)
                .setStartDelay(DEFAULT_INDEX)
                .setDuration(555)
                .setInterpolator(new AccelerateInterpolator())
                .start();

        ViewCompat.animate(subtitle)
                .alpha(1f)
                .setStartDelay(DEFAULT_INDEX + 300)
                .setDuration(555)
                .setInterpolator(new AccelerateInterpolator())
                .start();

        ViewCompat.animate(next)
                .alpha(1f)
                .setStartDelay(DEFAULT_INDEX + 600)
                .setDuration(555)
                .setInterpolator(new AccelerateInterpolator())
                .start();
    }

}
