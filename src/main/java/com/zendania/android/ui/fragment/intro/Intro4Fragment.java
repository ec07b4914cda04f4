/*
 * Shows an intro screen that plays a muted, looping raw-resource video behind a title, subtitle
 * and continue button, which fade in one after another, and hides the skip button. onViewCreated
 * builds the player and starts the animations, and onDestroyView releases the player, so the
 * player lives exactly as long as the view. The view binding routes clicks on next and skip to
 * onNextClick and onSkipClick. Both log an analytics event, open UserActivity and finish the intro
 * activity. Analytics is skipped whenever the activity returns no instance.
 */
package com.zendania.android.ui.fragment.intro;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.RawResourceDataSource;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.zendania.android.R;
import com.zendania.android.ui.IntroActivity;
import com.zendania.android.ui.UserActivity;

import app.player.RawDataSourceFactory;
import app.ui.BaseFragment;

import com.google.android.exoplayer2.ExoPlayer;

import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;

public class Intro4Fragment extends BaseFragment<IntroActivity> {
	/**
	 * Zero serves both as the starting alpha of every fading view and as the player volume, so
	 * changing it changes both.
	 */
	public static final int INITIAL_VALUE = 0;

	@BindView(R.id.video)	public StyledPlayerView playerView;
	@BindView(R.id.title)	public TextView title;
	@BindView(R.id.subtitle)	public TextView subtitle;
	@BindView(R.id.next)	public TextView next;
	@BindView(R.id.skip)	public TextView skip;

	/**
	 * Null until onViewCreated builds it and again after onDestroyView. It also stays null if
	 * setup throws before the builder finishes.
	 */
	public ExoPlayer player;

	@Override
	public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_intro_4, container, false);
	}

	@Override
	public final void onDestroyView() {
		// Release errors are swallowed so super.onDestroyView always runs, and nulling the field
		// stops a second release on a later call.
		try {
			if (player != null) {
				player.release();
				player = null;
			}
		} catch (Exception ignored) {}
		super.onDestroyView();
	}

	@OnClick
	public void onNextClick() {
		// The event is logged before navigation, while the activity is still alive.
		FirebaseAnalytics analytics = activity.getAnalytics();
		if (analytics != null) {
			analytics.logEvent("intro_continue_click", null);
		}
		startActivity(new Intent(activity, UserActivity.class));
		// Finishing the host after starting UserActivity keeps Back from returning to the intro.
		activity.finish();
	}

	@OnClick
	public void onSkipClick() {
		// Same flow as onNextClick, differing only in the event name.
		FirebaseAnalytics analytics = activity.getAnalytics();
		if (analytics != null) {
			analytics.logEvent("intro_skip_click", null);
		}
		startActivity(new Intent(activity, UserActivity.class));
		activity.finish();
	}

	@Override
	public final void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// Logged each time the view is created, so recreating the fragment logs it again.
		FirebaseAnalytics analytics = activity.getAnalytics();
		if (analytics != null) {
			analytics.logEvent("intro4_show", null);
		}

		// Player setup is wrapped so any failure leaves the screen without video. The text
		// animations below sit outside the try and still run.
		try {
			// The video starts invisible and fades to full opacity over 1455 ms once playback is
			// set up.
			playerView.setAlpha(INITIAL_VALUE);

			// Open the raw video resource up front; a failure to open is ignored
			DataSpec dataSpec = new DataSpec(RawResourceDataSource.buildRawResourceUri(R.raw.vid_model_1));
			RawResourceDataSource rawResourceDataSource = new RawResourceDataSource(activity);
			try {
				rawResourceDataSource.open(dataSpec);
				rawResourceDataSource.close();
			} catch (RawResourceDataSource.RawResourceDataSourceException e) {}

			RawDataSourceFactory dataSourceFactory = new RawDataSourceFactory(rawResourceDataSource);

			ExoPlayer.Builder builder = new ExoPlayer.Builder(activity);
			builder.setMediaSourceFactory(new DefaultMediaSourceFactory(dataSourceFactory));
			player = builder.build();
			playerView.setPlayer(player);
			playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);
			// The media item uses the same raw resource URI as the data spec opened above.
			player.setMediaItem(MediaItem.fromUri(RawResourceDataSource.buildRawResourceUri(R.raw.vid_model_1)));
			player.setPlayWhenReady(true);
			playerView.setControllerAutoShow(false);
			// Disabling the controller keeps playback controls from ever appearing over the
			// background video.
			playerView.setUseController(false);
			// REPEAT_MODE_ALL loops the single item indefinitely.
			player.setRepeatMode(Player.REPEAT_MODE_ALL);
			player.prepare();
			// Volume 0 mutes the video. It is set after prepare, while playWhenReady is already
			// true.
			player.setVolume(INITIAL_VALUE);

			ViewCompat.animate(playerView)
				.alpha(1F)
				.setDuration(1455L)
				.setInterpolator(new AccelerateInterpolator())
				.start();
		} catch (Exception ignored) {}

		// GONE also removes the skip button from layout, so its bound click handler cannot be
		// reached on this screen.
		skip.setVisibility(View.GONE);

		title.setAlpha(INITIAL_VALUE);
		subtitle.setAlpha(INITIAL_VALUE);
		next.setAlpha(INITIAL_VALUE);

		// Staggered fade: the title starts at 0 ms, the subtitle at 300 ms and next at 600 ms,
		// each lasting 555 ms, so next is fully visible at 1155 ms.
		ViewCompat.animate(title)
			.alpha(1F)
			.setStartDelay(0L)
			.setDuration(555L)
			.setInterpolator(new AccelerateInterpolator())
			.start();

		ViewCompat.animate(subtitle)
			.alpha(1F)
			.setStartDelay(300L)
			.setDuration(555L)
			.setInterpolator(new AccelerateInterpolator())
			.start();

		ViewCompat.animate(next)
			.alpha(1F)
			.setStartDelay(600L)
			.setDuration(555L)
			.setInterpolator(new AccelerateInterpolator())
			.start();
	}
}
