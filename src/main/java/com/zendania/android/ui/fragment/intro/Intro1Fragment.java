/*
 * Shows the first intro screen: a muted, looping background video from a raw resource fades in, a
 * terms line gets two tappable links, and the title, subtitle, continue button and terms fade in
 * one after another. onViewCreated builds the ExoPlayer and starts the animations, and
 * onDestroyView releases that player; the player field carries it between the two. Tapping
 * continue logs an analytics event and saves a timestamp. It then swaps in Intro2Fragment on the
 * back stack, carrying the title, subtitle and button over as shared elements.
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
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import app.prefs.TimePrefs;

import com.zendania.android.ui.anim.DetailsTransition;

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

import androidx.transition.Fade;

import text.span.LinkText;

import com.google.android.exoplayer2.ExoPlayer;

public class Intro1Fragment extends BaseFragment<IntroActivity> {

    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.subtitle)
    public TextView subtitle;
    @BindView(R.id.next)
    public TextView next;
    @BindView(R.id.terms)
    public TextView terms;

    @BindView(R.id.video)
    public StyledPlayerView playerView;

    /**
     * Base start delay in ms for the staggered text fades; at 0 they begin at 0, 300, 600 and 900
     * ms.
     */
    public static final int DEFAULT_INDEX = 0;

    /**
     * Built in onViewCreated, then released and cleared in onDestroyView; stays null if video
     * setup throws before build().
     */
    public ExoPlayer player;

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_intro_1, container, false);
    }

    @Override
    public final void onDestroyView() {
        // Releasing before super frees the player along with its view. Clearing the field makes a
        // repeat call a no-op and lets a restored view build a new player.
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
        // Written before navigating, through TimePrefs under a fixed key.
        TimePrefs.saveTimestamp(activity, "15EVENT_INTRODUCTION_ACCEPTED");
        Intro2Fragment fragment = new Intro2Fragment();
        fragment.setSharedElementEnterTransition(new DetailsTransition());
        fragment.setSharedElementReturnTransition(new DetailsTransition());
        fragment.setEnterTransition(new Fade());
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // replace destroys this fragment's view, which releases the video; the back stack entry
        // lets Back bring this screen back and rebuild it.
        transaction.replace(R.id.content, fragment, "Intro2Fragment");
        transaction.addToBackStack("Intro2Fragment");
        // Each name given here must match a transitionName in Intro2Fragment's layout for
        // DetailsTransition to carry that view across.
        transaction.addSharedElement(title, "title");
        transaction.addSharedElement(subtitle, "subtitle");
        transaction.addSharedElement(next, "next");
        transaction.commit();
    }

    @Override
    public final void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        FirebaseAnalytics analytics = activity.getAnalytics();
        if (analytics != null) {
            analytics.logEvent("intro1_show", null);
        }

        // One LinkText handles both links in turn: each pass marks the substring given by a label
        // string, underlines it, and attaches a click that opens the paired URL with ACTION_VIEW.
        // textColor is set during the first pass and is not changed for the second.
        CharSequence TEXT = getText(R.string.intro_terms);
        LinkText linkText = new LinkText(activity, TEXT);
        linkText.markRange(getString(R.string.intro_terms_url1));
        linkText.underlineAll();
        linkText.textColor = ContextCompat.getColor(linkText.context, R.color.colorAccent);
        linkText.applyClicks(terms, () -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.intro_terms_url_open1)))));
        linkText.markRange(getString(R.string.intro_terms_url2));
        linkText.underlineAll();
        linkText.applyClicks(terms, () -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.intro_terms_url_open2)))));
        terms.setText(linkText);

        // Any exception in video setup is dropped, which leaves the video at alpha 0 while the
        // text fades below still run.
        try {
            playerView.setAlpha(0f);
            Uri uri = RawResourceDataSource.buildRawResourceUri(R.raw.vid_photo_1);

            DataSpec dataSpec = new DataSpec(uri);
            RawResourceDataSource dataSource = new RawResourceDataSource(activity);
            // Opens and closes the raw resource once before the player exists; a
            // RawResourceDataSourceException here is ignored.
            try {
                dataSource.open(dataSpec);
                dataSource.close();
            } catch (RawResourceDataSource.RawResourceDataSourceException e) {
            }

            // Every call returns this one source, not a fresh one.
            DataSource.Factory factory = () -> dataSource;
            ExoPlayer.Builder builder = new ExoPlayer.Builder(activity);
            builder.setMediaSourceFactory(new DefaultMediaSourceFactory(factory));

            player = builder.build();
            playerView.setPlayer(player);
            playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);
            MediaItem mediaItem = MediaItem.fromUri(RawResourceDataSource.buildRawResourceUri(R.raw.vid_photo_1));
            player.setMediaItem(mediaItem);
            // Starts by itself once prepared, loops the single item, shows no controller and plays
            // muted.
            player.setPlayWhenReady(true);
            playerView.setControllerAutoShow(false);
            playerView.setUseController(false);
            player.setRepeatMode(Player.REPEAT_MODE_ALL);
            player.prepare();
            player.setVolume(0);

            // 1455 ms is when the last text fade ends: terms starts at 900 ms and runs 555 ms.
            ViewCompat.animate(playerView)
                    .alpha(1f)
                    .setDuration(1455)
                    .setInterpolator(new AccelerateInterpolator())
                    .start();

        } catch (Exception e) {
        }

        title.setAlpha(0f);
        subtitle.setAlpha(0f);
        next.setAlpha(0f);
        terms.setAlpha(0f);

        // Each text view fades in over 555 ms, starting 300 ms after the previous one.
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

        ViewCompat.animate(terms)
                .alpha(1f)
                .setStartDelay(DEFAULT_INDEX + 900)
                .setDuration(555)
                .setInterpolator(new AccelerateInterpolator())
                .start();
    }

}
