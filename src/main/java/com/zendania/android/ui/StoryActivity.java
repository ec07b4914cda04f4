/*
 * Plays an interactive video story. It takes a story id, and optionally a serialized story, from
 * the intent, and loads the story over the network when it has no scenes. One ExoPlayer then moves
 * through enter, loop, exit and action clips. Player.Listener callbacks and the skip button feed
 * advancePlayback, which picks the next clip from playState, and updateControls then shows or
 * hides the buttons and lists to match. Taps on scenes and actions come back through playScene and
 * onActionClick, which set playState and the media item before refreshing the adapters and
 * controls. A second player on playerViewCover plays a bundled raw clip over the main view.
 */
package com.zendania.android.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import param.ShowWhenLoaded;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.RawResourceDataSource;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.zendania.android.NymfApp;
import com.zendania.android.R;
import com.zendania.android.adapter.recycler.story.StoryActionsListAdapter;
import com.zendania.android.adapter.recycler.StoryScenesListAdapter;
import com.zendania.android.model.stories.ActionModel;
import com.zendania.android.model.stories.SceneModel;
import com.zendania.android.model.stories.StoryModel;
import com.zendania.android.model.stories.StorySettingsModel;
import com.zendania.android.ui.dialog.story.MenuStoryDialog;

import app.actions.PlayerSetupRunnable;
import emptyview.EmptyViewHelper;
import app.overlay.OverlayHideRunnable;
import app.prefs.AppPrefs;
import app.prefs.TimePrefs;
import app.room.TitleHideRunnable;
import app.room.VideoProgressRunnable;
import app.room.WebViewRunnable;
import app.tasks.DeferredActionRunnable;
import app.tasks.PlayStateMapper;
import app.tasks.WorkerRunnable;
import app.ui.NavigationActivity;
import app.ui.callbacks.StoryBackRunnable;
import app.ui.callbacks.StoryBuyPremiumClickListener;
import app.ui.callbacks.StoryPlayerProvider;
import app.ui.callbacks.StoryTouchListener;
import app.view.DisplayHelper;

import java.util.ArrayList;

import task.ResponseCallback;
import net.rentarex.RequestBuilder;
import data.ResponseModel;

/**
 * This activity is registered as a listener only on the main player, in setupPlayer, and is
 * removed in onDestroy. The overridden Player.Listener callbacks therefore never fire for
 * coverPlayer, which has its own anonymous listener.
 */
public class StoryActivity extends NavigationActivity implements Player.Listener {

    /**
     * onCreate rejects any storyId at or below this value. That includes the -1 default used when
     * the "storyId" extra is missing.
     */
    public static final int NO_VALUE = 0;

    /**
     * Read from the "storyId" extra in onCreate, then used to build the story request and as the
     * "story_id" analytics parameter.
     */
    public int storyId;

    /**
     * Opens the player for a story; the id travels as the "storyId" extra that onCreate reads.
     */
    public static void show(Context context, int storyId) {
        final Intent intent = new Intent(context, StoryActivity.class);
        // onCreate also looks for a serialized StoryModel under the class-name key. This helper
        // never puts one, so a story opened here has a null story and goes through loadStory.
        intent.putExtra("storyId", storyId);
        context.startActivity(intent);
    }

    /**
     * Comes from the intent or from loadStory's response. setupStoryUi finishes the activity if it
     * has no scenes.
     */
    @Nullable
    public StoryModel story;

    /**
     * The scene being played. playScene reads this scene's exit video before replacing it with the
     * tapped scene.
     */
    @Nullable
    public SceneModel scene;

    /**
     * The last action accepted by onActionClick. updateControls reads it to decide whether the
     * loop button appears.
     */
    @Nullable
    public ActionModel action;

    /**
     * Created in setupStoryUi and filled by updateAdapters. In scene view mode 2 it also receives
     * the linked scenes.
     */
    @Nullable
    public StoryActionsListAdapter actionsAdapter;

    /**
     * Created in setupStoryUi with its mode taken from the settings. updateAdapters fills it only
     * when the scene view mode is not 2.
     */
    @Nullable
    public StoryScenesListAdapter scenesAdapter;

    /**
     * The main video surface. touchListener moves its pivot to the finger and restores the centre
     * pivot and scale 1 on release.
     */
    @BindView(R.id.playerView)
    public StyledPlayerView playerView;

    /**
     * Shown only while playCoverVideo's clip is playing. It is hidden and detached when that clip
     * ends or fails.
     */
    @BindView(R.id.playerViewCover)
    public StyledPlayerView playerViewCover;

    @BindView(R.id.coordinator)
    public CoordinatorLayout coordinator;

    @BindView(R.id.snackbarContainer)
    public FrameLayout snackBarContainer;

    @BindView(R.id.recyclerActions)
    public RecyclerView recyclerActions;

    @BindView(R.id.recyclerScenes)
    public RecyclerView recyclerScenes;

    @BindView(R.id.emptyLayout)
    public FrameLayout emptyLayout;

    @BindView(R.id.loop)
    public ImageButton loop;

    @BindView(R.id.title)
    public TextView title;

    /**
     * Made visible by onLoadingChanged while the main player loads in playState 3, 4 or 6, if the
     * settings allow it.
     */
    @BindView(R.id.progressVideo)
    public ProgressBar progressVideo;

    /**
     * Used both as the request's progress view in loadStory and as the delayed buffering indicator
     * in onPlaybackStateChanged.
     */
    @BindView(R.id.progress)
    public ProgressBar progress;

    /**
     * Shown next to the scenes button in updateControls and hidden again by iconHideRunnable 3600
     * ms later.
     */
    @BindView(R.id.icon)
    public SimpleDraweeView icon;

    @BindView(R.id.layoutTitle)
    public View layoutTitle;

    @BindView(R.id.overlay)
    public View overlay;

    @BindView(R.id.skip)
    public View skip;

    @BindView(R.id.menu)
    public View menu;

    @BindView(R.id.scenes)
    public ImageButton scenes;

    /**
     * Made visible together with the scenes list in showScenes and hidden in hideScenes.
     */
    @BindView(R.id.tint)
    public View tint;

    /**
     * Receives taps on the video. touchListener is attached to it only in setupStoryUi, once a
     * story is ready.
     */
    @BindView(R.id.touchLayout)
    public View touchLayout;

    /**
     * Null until setupPlayer runs and after onDestroy. Most calls on it sit inside try blocks that
     * swallow exceptions, so a null player turns them into no-ops.
     */
    @Nullable
    public ExoPlayer player;

    /**
     * Exists only while a cover clip plays. It is released and set back to null when the clip
     * ends, when setup fails, or in onDestroy.
     */
    @Nullable
    public ExoPlayer coverPlayer;

    /**
     * Read from AppPrefs in onCreate. It supplies the scale, the scene view mode, tap-to-pause,
     * the title and progress flags.
     */
    @Nullable
    public StorySettingsModel settings;

    /**
     * Pixel offsets from dimension resources. updateControls uses scenesMarginFromIcon as the left
     * margin when the scenes list sits beside the icon.
     */
    public int scenesMarginNormal;
    public int scenesMarginFromIcon;
    // playback state: 1 - idle, 2 - before the main scene, 3 - scene enter, 4 - scene exit, 5 - scene loop, 6 - action
    public int playState = 1;
    /**
     * Set by showTitle and cleared by playScene, so each newly chosen scene shows its title once.
     */
    public boolean titleShown;
    /**
     * Set when a scene with empty navigation finishes. It locks the menu dialog and stops
     * STATE_ENDED from calling advancePlayback.
     */
    public boolean copyrightShown = false;

    /**
     * Posted 655 ms after buffering starts and removed on ready, idle or ended, so short buffering
     * never triggers it.
     */
    public final WebViewRunnable progressRunnable = new WebViewRunnable(2, this);
    /**
     * Posted on playerView while onLoadingChanged reports loading and removed when loading stops.
     */
    public final VideoProgressRunnable videoProgressRunnable = new VideoProgressRunnable(this);
    /**
     * Posted on icon with a 3600 ms delay in updateControls and removed at the start of each
     * updateControls call.
     */
    public final DeferredActionRunnable iconHideRunnable = new DeferredActionRunnable(4, this);

    @OnClick(R.id.loop)
    public void onLoopClick() {
        // The loop button's selected flag is flipped first, and the player's repeat mode is then
        // set from that same value.
        boolean repeat = !loop.isSelected();
        try {
            loop.setSelected(repeat);
            player.setRepeatMode(repeat ? Player.REPEAT_MODE_ALL : Player.REPEAT_MODE_OFF);
        } catch (Exception ignore) {
        }
    }

    @OnClick(R.id.scenes)
    public void onScenesClick() {
        // Opens or closes the scenes list depending on whether recyclerScenes is currently
        // visible.
        if (recyclerScenes.getVisibility() == View.VISIBLE) {
            hideScenes();
        } else showScenes();
        final FirebaseAnalytics analytics = getAnalytics();
        if (analytics != null) {
            analytics.logEvent("story_player_scenes_floating_click", null);
        }
    }

    @OnClick(R.id.skip)
    public void onSkipClick() {
        // Takes the same transition that the end of a clip would trigger.
        advancePlayback();
        final FirebaseAnalytics analytics = getAnalytics();
        if (analytics != null) {
            analytics.logEvent("story_player_skip_click", null);
        }
    }

    @OnClick(R.id.menu)
    public void onBackClick() {
        try {
            final MenuStoryDialog dialog = new MenuStoryDialog(this);
            dialog.locked = copyrightShown;
            dialog.show();
            final FirebaseAnalytics analytics = getAnalytics();
            if (analytics != null) {
                analytics.logEvent("story_player_menu_click", null);
            }
        } catch (Exception ignore) {
        }
    }

    /**
     * The back key opens the story menu instead of closing the activity directly.
     */
    @Override
    public final void onBackPressed() {
        onBackClick();
    }

    @OnClick(R.id.touchLayout)
    public void onPlayerClick() {
        if (overlay.getVisibility() == View.VISIBLE) {
            if (playState == 5 && recyclerScenes.getVisibility() == View.VISIBLE && !scene.isActionsEmpty()) {
                hideScenes();
            } else hideOverlay(true);
        } else showOverlay();
    }

    public final void hideOverlay(boolean animate) {
        // Cancels a pending auto-hide so it can't fire after a manual hide. With animate false the
        // fade takes 0 ms and the overlay goes GONE at once.
        overlay.removeCallbacks(overlayHideRunnable);
        overlay.animate()
               .alpha(0)
               .setInterpolator(new DecelerateInterpolator())
               .setDuration(animate ? 200 : 0)
               .setListener(new AnimatorListenerAdapter() {
                   @Override
                   public void onAnimationEnd(Animator animation) {
                       overlay.setVisibility(View.GONE);
                   }
               });
    }

    public final void showOverlay() {
        // VISIBLE is set only in the end listener. Because setListener replaces the animator's
        // listener, calling this during a hide fade drops the hide's GONE callback. Outside
        // playState 5 the overlay hides itself again after 3000 ms.
        overlay.removeCallbacks(overlayHideRunnable);
        overlay.animate()
               .alpha(1)
               .setInterpolator(new AccelerateInterpolator())
               .setDuration(200)
               .setListener(new AnimatorListenerAdapter() {
                   @Override
                   public void onAnimationEnd(Animator animation) {
                       overlay.setVisibility(View.VISIBLE);
                   }
               });
        if (playState != 5) {
            overlay.postDelayed(overlayHideRunnable, 3000);
        }
    }

    /**
     * Posted by showOverlay and cancelled by both showOverlay and hideOverlay, so only one
     * auto-hide is ever pending.
     */
    public final OverlayHideRunnable overlayHideRunnable = new OverlayHideRunnable(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // -1 is the default so a missing extra fails the NO_VALUE check below. A failed cast
            // of the serialized story is swallowed and leaves story null, which leads to
            // loadStory.
            storyId = getIntent().getIntExtra("storyId", -1);
            story = (StoryModel) getIntent().getSerializableExtra(StoryModel.class.getName());
        } catch (Exception ignore) {
        }
        // Returning here skips setContentView and ButterKnife.bind, so none of the bound views
        // exist for an invalid id.
        if (storyId <= NO_VALUE) {
            finish();
            Toast.makeText(this, R.string.text_error_open_story, Toast.LENGTH_SHORT).show();
            return;
        }
        getWindow().setBackgroundDrawableResource(R.color.colorBlack);
        setContentView(R.layout.activity_story);
        ButterKnife.bind(this);
        settings = AppPrefs.getStorySettings(this);
        scenesMarginNormal = getResources().getDimensionPixelOffset(R.dimen.scenes_recycler_margin_normal);
        scenesMarginFromIcon = getResources().getDimensionPixelOffset(R.dimen.scenes_recycler_margin_from_icon);
        // One StoryTouchListener instance serves all four control buttons.
        final StoryTouchListener scaleListener = new StoryTouchListener();
        for (final View view : new View[]{menu, scenes, skip, loop}) {
            view.setOnTouchListener(scaleListener);
        }
        // The two state types decide what onConnectionStateChanged does when the user presses the
        // reload button: EMPTY restarts playback and CONNECTION reloads the story.
        final EmptyViewHelper.EmptyViewState errorStateRes = createVideoErrorState();
        errorStateRes.setType(EmptyViewHelper.EmptyViewType.EMPTY);
        final EmptyViewHelper.EmptyViewState noInternetState = createNoInternetState();
        noInternetState.setType(EmptyViewHelper.EmptyViewType.CONNECTION);
        // The last argument routes the empty view's button to onConnectionStateChanged.
        emptyViewHelper = new EmptyViewHelper(
                this,
                coordinator,
                errorStateRes,
                null,
                noInternetState,
                R.style.StoryTextEmptyView,
                this
        );
        // A story from the intent that already has scenes skips the network request.
        if (story != null && story.hasScenes()) {
            setupStoryUi();
        } else loadStory();
        final FirebaseAnalytics analytics = getAnalytics();
        if (analytics != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("story_id", storyId);
            analytics.logEvent("story_player_show", bundle);
        }
    }

    public void setupStoryUi() {
        try {
            // Any failure in the steps below is swallowed, which leaves whatever part of the UI
            // was built so far.
            if (story.getScenes() == null || story.getScenes().isEmpty()) {
                finish();
                Toast.makeText(StoryActivity.this, R.string.text_error_open_story, Toast.LENGTH_SHORT).show();
                return;
            }
            // The player is created before the adapters, and PlayerSetupRunnable is queued with
            // post, so it runs on the UI thread after this method returns.
            setupPlayer();
            actionsAdapter = new StoryActionsListAdapter(this);
            recyclerActions.setAdapter(actionsAdapter);
            scenesAdapter = new StoryScenesListAdapter(this);
            scenesAdapter.mode = settings.getSceneViewMode();
            recyclerScenes.setAdapter(scenesAdapter);
            playerView.post(new PlayerSetupRunnable(this));
            touchLayout.setOnTouchListener(touchListener);
        } catch (Exception ignore) {
        }
    }

    public void loadStory() {
        // The request shows progress while it runs and attaches ShowWhenLoaded to touchLayout.
        final RequestBuilder request = DisplayHelper.storiesRequestFor(storyId);
        request.setProgressView(progress);
        request.addViewCallback(touchLayout, new ShowWhenLoaded());
        request.execute(new ResponseCallback<StoryModel>(StoryModel.class) {
                         @Override
                         public void onStart() {
                             try {
                                 emptyViewHelper.showLoading();
                             } catch (Exception ignore) {
                             }
                         }

                         @Override
                         public void onSuccess(StoryModel response, ResponseModel model) {
                             // setupStoryUi then checks the scenes and finishes the activity with
                             // an error toast if the loaded story has none.
                             StoryActivity.this.story = response;
                             setupStoryUi();
                         }

                         @Override
                         public void onFailure() {
                             try {
                                 emptyViewHelper.showFailure();
                             } catch (Exception ignore) {
                             }
                         }

                         @Override
                         public void onComplete() {
                            try {
                                emptyViewHelper.hide();
                            } catch (Exception ignore) {}
                         }
                     });
    }

    public final EmptyViewHelper.EmptyViewState createNoInternetState() {
        // Both states use the same reload label; onCreate assigns each its type.
        return new EmptyViewHelper.EmptyViewState(getString(R.string.text_no_internet), getString(R.string.text_load_again));
    }

    public final EmptyViewHelper.EmptyViewState createVideoErrorState() {
        return new EmptyViewHelper.EmptyViewState(getString(R.string.text_error_video_loading_story), getString(R.string.text_load_again));
    }

    @Override public final void onConnectionStateChanged(EmptyViewHelper.EmptyViewType type) {
        try {
            // For CONNECTION the story request runs again. For EMPTY the player is stopped and
            // re-prepared before advancePlayback sets the next clip.
            emptyViewHelper.hide();
            if (type == EmptyViewHelper.EmptyViewType.CONNECTION) {
                loadStory();
            } else if (type == EmptyViewHelper.EmptyViewType.EMPTY) {
                player.stop();
                player.prepare();
                player.setPlayWhenReady(true);
                advancePlayback();
            }
        } catch (Exception ignore) {
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        try {
            // FLAG_SECURE keeps the window out of screenshots and screen recording while the
            // activity is started. onStop clears it.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                                 WindowManager.LayoutParams.FLAG_SECURE);
        } catch (Exception ignore) {
        }
    }

    @Override
    public final void onStop() {
        try {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } catch (Exception ignore) {
        }
        super.onStop();
        // Saves a timestamp under the given key after the activity stops.
        TimePrefs.saveTimestamp(this, "15EVENT_BIOMETRIC_ACTIVITY");
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Immersive mode is reapplied each time focus returns, because the system bars can come
        // back while a dialog or another window has focus.
        if (hasFocus) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                                             // Set the content to appear under the system bars so that the
                                                             // content doesn't resize when the system bars hide and show.
                                                             | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                                             | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                                             | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION   // hide nav bar
                                                             | View.SYSTEM_UI_FLAG_FULLSCREEN        // hide status bar
                                                             | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        try {
            // Together with onPause, this keeps playback tied to the foreground state; before
            // setupPlayer the call is swallowed.
            player.play();
        } catch (Exception ignore) {
        }
    }

    @Override
    public final void onPause() {
        try {
            player.pause();
        } catch (Exception ignore) {
        }
        super.onPause();
    }

    @Override
    public final void onDestroy() {
        try {
            // The listener is removed before release, so callbacks can't reach this activity
            // during teardown.
            if (player != null) {
                player.removeListener(this);
                player.release();
                player = null;
            }
        } catch (Exception ignore) {
        }
        try {
            // The cover view is detached before its player is released, so the view never holds a
            // released player.
            if (coverPlayer != null) {
                playerViewCover.setPlayer(null);
                coverPlayer.release();
                coverPlayer = null;
            }
        } catch (Exception ignore) {
        }
        super.onDestroy();
    }

    public final void setupPlayer() {
        try {
            // A scale setting of 1 crops the video to fill the view; any other value fits the
            // whole frame inside it.
            if (settings.getScale() == 1) {
                playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);
            } else {
                playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
            }
            final Cache cache = NymfApp.getCache(this);
            final DefaultHttpDataSource.Factory httpF = new DefaultHttpDataSource.Factory();
            httpF.setAllowCrossProtocolRedirects(true);
            // Media is read through the app's cache, backed by HTTP that follows redirects between
            // http and https, so clips played again can come from the cache.
            final CacheDataSource.Factory cacheF = new CacheDataSource.Factory().setCache(cache)
                                                                                .setUpstreamDataSourceFactory(httpF);
            player = new ExoPlayer.Builder(this).setMediaSourceFactory(new DefaultMediaSourceFactory(cacheF))
                                                .build();
            playerView.setPlayer(player);
            // No media item is set here. Because playWhenReady is already true, each later
            // setMediaItem from advancePlayback, onActionClick or playScene starts playing as soon
            // as it is ready.
            player.setPlayWhenReady(true);
            player.prepare();
            player.addListener(this);
        } catch (Exception ignore) {
        }
    }

    public final View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override public boolean onTouch(View v, MotionEvent event) {
            // Active only when tap-to-pause is on and playState is not 1, 2 or 5. Returning false
            // otherwise leaves the tap to touchLayout's normal click handling.
            if (settings.isEnableTapToPause() && playState != 1 &&
                playState != 2 &&
                playState != 5) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // longPressRunnable runs only if the finger stays down for at least 200
                        // ms; it is removed on up or cancel.
                        touchDownTime = System.currentTimeMillis();
                        playerView.removeCallbacks(longPressRunnable);
                        playerView.postDelayed(longPressRunnable, 200);
                        touchDownX = event.getX();
                        touchDownY = event.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        playerView.setPivotX(event.getX());
                        playerView.setPivotY(event.getY());
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        final long touchTime = System.currentTimeMillis() - touchDownTime;
                        // Because the event is consumed, a short touch must trigger the click by
                        // hand. A 150 ms tap counts as a click, while a 450 ms hold resumes
                        // playback on release and springs the view back to scale 1 in 100 ms.
                        if (touchTime < 200) {
                            touchLayout.performClick();
                        } else {
                            player.play();
                            playerView.setPivotX(playerView.getWidth() / 2.0f);
                            playerView.setPivotY(playerView.getHeight() / 2.0f);
                            playerView.animate().scaleX(1).scaleY(1).setDuration(100).start();
                        }
                        playerView.removeCallbacks(longPressRunnable);
                        break;
                }
                return true;
            }
            return false;
        }
    };
    /**
     * touchDownX and touchDownY are recorded on ACTION_DOWN; touchDownTime sets the 200 ms
     * tap-or-hold threshold.
     */
    public float touchDownX;
    public float touchDownY;
    public long touchDownTime;

    /**
     * Posted on playerView 200 ms after ACTION_DOWN and removed when the touch ends.
     */
    public final WorkerRunnable longPressRunnable = new WorkerRunnable(4, this);

    public final void hideTitle() {
        // The title fades over 333 ms and layoutTitle follows after a 200 ms delay, so both are
        // GONE after about 533 ms.
        title.animate()
             .alpha(0.0f)
             .setInterpolator(new AccelerateInterpolator())
             .setDuration(333)
             .setListener(new AnimatorListenerAdapter() {
                 @Override
                 public void onAnimationEnd(Animator animation) {
                     title.setVisibility(View.GONE);
                 }
             }).start();
        layoutTitle.animate()
                   .alpha(0.0f)
                   .setStartDelay(200)
                   .setInterpolator(new AccelerateInterpolator())
                   .setDuration(333)
                   .setListener(new AnimatorListenerAdapter() {
                       @Override
                       public void onAnimationEnd(Animator animation) {
                           layoutTitle.setVisibility(View.GONE);
                       }
                   }).start();
    }

    @OnClick(R.id.layoutTitle)
    public void onTitleClick() {
        // Cancelling the pending auto-hide keeps hideTitle from running a second time.
        layoutTitle.removeCallbacks(titleHideRunnable);
        hideTitle();
    }

    public final void advancePlayback() {
        try {
            switch (PlayStateMapper.toIndex(playState)) {
                case 1:
                    playState = 3;
                    scene = story.getSceneById(story.getMainSceneId());
                    player.setMediaItem(MediaItem.fromUri(scene.getVideoEnter()));
                    player.setRepeatMode(Player.REPEAT_MODE_OFF);
                    updateControls();
                    break;
                case 2:
                    if (scene.isNavigationEmpty()) {
                        copyrightShown = true;
                        playCoverVideo(R.raw.vid_copyright);
                        playerView.postDelayed(new StoryBackRunnable(this), 3500);
                        player.stop();
                    } else {
                        playState = 5;
                        player.setMediaItem(MediaItem.fromUri(scene.getVideo()));
                        player.setRepeatMode(Player.REPEAT_MODE_ALL);
                        updateAdapters();
                        updateControls();
                    }
                    break;
                case 3:
                    playState = 3;
                    player.setMediaItem(MediaItem.fromUri(scene.getVideoEnter()));
                    player.setRepeatMode(Player.REPEAT_MODE_OFF);
                    updateControls();
                    break;
                case 4:
                    updateAdapters();
                    break;
                case 5:
                    playState = 5;
                    player.setMediaItem(MediaItem.fromUri(scene.getVideo()));
                    player.setRepeatMode(Player.REPEAT_MODE_ALL);
                    updateControls();
                    break;
            }
        } catch (Exception ignored) {
            advancePlayback();
        }
    }

    public final void updateControls() {
        // hideScenes runs first and sets icon visible again, so each branch below sets icon's
        // visibility itself.
        try {
            // clear states
            hideScenes();
            icon.removeCallbacks(iconHideRunnable);
            // do actions by state
            switch (PlayStateMapper.toIndex(playState)) {
                case 1:
                case 2:
                case 3:
                    menu.setVisibility(View.GONE);
                    scenes.setVisibility(View.GONE);
                    icon.setVisibility(View.GONE);
                    loop.setVisibility(View.GONE);
                    recyclerActions.setVisibility(View.GONE);
                    skip.setVisibility(View.VISIBLE);
                    hideOverlay(false);
                    break;
                case 5:
                    menu.setVisibility(View.GONE);
                    scenes.setVisibility(View.GONE);
                    icon.setVisibility(View.GONE);
                    recyclerActions.setVisibility(View.GONE);
                    skip.setVisibility(View.VISIBLE);
                    hideOverlay(false);
                    if (action.isLooped()) {
                        loop.setVisibility(View.VISIBLE);
                        loop.setSelected(true);
                        player.setRepeatMode(Player.REPEAT_MODE_ALL);
                    } else {
                        loop.setVisibility(View.GONE);
                    }
                    break;
                case 4:
                    menu.setVisibility(View.VISIBLE);
                    loop.setVisibility(View.GONE);
                    recyclerActions.setVisibility(View.VISIBLE);
                    skip.setVisibility(View.GONE);
                    showOverlay();
                    // The title is shown at most once per scene, because showTitle sets titleShown
                    // and only playScene clears it.
                    if (settings.isShowTitles() && !titleShown) {
                        showTitle();
                    }
                    // In mode 2, updateAdapters puts the linked scenes into the actions list, so
                    // the separate scenes button and icon stay hidden.
                    if (settings.getSceneViewMode() == 2) {
                        scenes.setVisibility(View.GONE);
                        icon.setVisibility(View.GONE);
                    } else if (!scene.isActionsEmpty()) {
                        scenes.setVisibility(View.VISIBLE);
                        icon.setVisibility(View.VISIBLE);
                        icon.setImageResource(R.drawable.ic_story_scenes);
                        icon.setSelected(false);
                        icon.postDelayed(iconHideRunnable, 3600);
                        // When the scene has actions, the list is anchored bottom-start with a
                        // wider left margin so it clears the icon; otherwise it is centred and
                        // opened at once.
                        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) recyclerScenes.getLayoutParams();
                        layoutParams.gravity = Gravity.START | Gravity.BOTTOM;
                        layoutParams.leftMargin = scenesMarginFromIcon;
                        layoutParams.rightMargin = scenesMarginNormal;
                        recyclerScenes.setLayoutParams(layoutParams);
                    } else {
                        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) recyclerScenes.getLayoutParams();
                        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                        layoutParams.rightMargin = scenesMarginNormal;
                        layoutParams.leftMargin = scenesMarginNormal;
                        recyclerScenes.setLayoutParams(layoutParams);
                        // show scenes
                        showScenes();
                    }
                    recyclerActions.scrollToPosition(0);
                    recyclerScenes.scrollToPosition(0);
                    break;
                default:
                    menu.setVisibility(View.GONE);
                    scenes.setVisibility(View.GONE);
                    icon.setVisibility(View.GONE);
                    loop.setVisibility(View.GONE);
                    recyclerActions.setVisibility(View.GONE);
                    skip.setVisibility(View.GONE);
                    showOverlay();
                    break;
            }
        } catch (Exception ignore) {
        }
    }

    public final void showTitle() {
        // Alphas are reset to 0 first, so the fade starts from transparent even after an earlier
        // hide.
        titleShown = true;
        title.setText(scene.getName());
        layoutTitle.setAlpha(0.0f);
        title.setAlpha(0.0f);
        layoutTitle.setVisibility(View.VISIBLE);
        title.setVisibility(View.VISIBLE);
        // layoutTitle fades in over 400 ms, and the title from 300 ms to 633 ms. titleHideRunnable
        // then starts hiding both 1300 ms after this call.
        layoutTitle.animate()
                   .alpha(1.0f)
                   .setInterpolator(new DecelerateInterpolator())
                   .setDuration(400)
                   .setListener(new AnimatorListenerAdapter() {
                       @Override
                       public void onAnimationEnd(Animator animation) {
                           layoutTitle.setVisibility(View.VISIBLE);
                       }
                   }).start();
        title.animate()
             .alpha(1.0f)
             .setInterpolator(new DecelerateInterpolator())
             .setStartDelay(300)
             .setDuration(333)
             .setListener(new AnimatorListenerAdapter() {
                 @Override
                 public void onAnimationEnd(Animator animation) {
                     title.setVisibility(View.VISIBLE);
                 }
             }).start();
        layoutTitle.postDelayed(titleHideRunnable, 1300);
    }

    public final void showScenes() {
        // The scenes button turns into a close button shrunk to 0.68, the menu dims to 0.4, and
        // the actions list slides right by its own width. hideScenes reverses each of these
        // changes.
        tint.setVisibility(View.VISIBLE);
        icon.setVisibility(View.GONE);
        recyclerScenes.setVisibility(View.VISIBLE);
        recyclerScenes.scheduleLayoutAnimation();
        scenes.setImageResource(R.drawable.ic_story_close);
        scenes.setSelected(true);
        ViewCompat.animate(scenes)
                  .setDuration(200)
                  .scaleX(0.68f)
                  .setInterpolator(new DecelerateInterpolator())
                  .scaleY(0.68f);
        ViewCompat.animate(menu)
                  .setDuration(200)
                  .alpha(0.4f)
                  .setInterpolator(new DecelerateInterpolator());
        ViewCompat.animate(recyclerActions)
                  .setDuration(175)
                  .translationX(recyclerActions.getWidth())
                  .alpha(0.4f)
                  .setInterpolator(new AccelerateInterpolator());
    }

    /**
     * Posted by showTitle with a 1300 ms delay and removed when the title is tapped.
     */
    public final TitleHideRunnable titleHideRunnable = new TitleHideRunnable(this);

    @Override
    public final void onPlaybackStateChanged(int playbackState) {
        switch (playbackState) {
            case Player.STATE_BUFFERING:
                // The 655 ms delay keeps short buffering spells from flashing the spinner.
                progress.postDelayed(progressRunnable, 655);
                break;
            case Player.STATE_ENDED:
                try {
                    progress.removeCallbacks(progressRunnable);
                    progress.setVisibility(View.GONE);
                } catch (Exception ignore) {
                }
                if (!copyrightShown) {
                    advancePlayback();
                }
                break;
            case Player.STATE_IDLE:
            case Player.STATE_READY:
                try {
                    progress.removeCallbacks(progressRunnable);
                    progress.setVisibility(View.GONE);
                } catch (Exception ignore) {
                }
                break;
        }
    }

    @Override
    public final void onLoadingChanged(boolean isLoading) {
        // Raw states 3, 4 and 6 are the only ones that show the loading bar, and only if the
        // settings allow it.
        if (isLoading && settings.isShowProgress() && (playState == 6 || playState == 3 || playState == 4)) {
            progressVideo.setVisibility(View.VISIBLE);
            playerView.post(videoProgressRunnable);
        } else {
            progressVideo.setVisibility(View.GONE);
            playerView.removeCallbacks(videoProgressRunnable);
        }
    }

    /**
     * Any playback error shows the video error state. Its button comes back through
     * onConnectionStateChanged with the EMPTY type.
     */
    @Override
    public final void onPlayerError(@NonNull PlaybackException error) {
        try {
            emptyViewHelper.showError();
        } catch (Exception ignore) {
        }
    }

    public final void playCoverVideo(int videoId) {
        try {
            playerViewCover.setVisibility(View.VISIBLE);
            // The raw data source is opened and closed once before being handed to
            // StoryPlayerProvider; a failure to open is ignored.
            DataSpec dataSpec = new DataSpec(RawResourceDataSource.buildRawResourceUri(videoId));
            RawResourceDataSource rawResourceDataSource = new RawResourceDataSource(this);
            try {
                rawResourceDataSource.open(dataSpec);
                rawResourceDataSource.close();
            } catch (RawResourceDataSource.RawResourceDataSourceException e) {
            }
            // A separate player is built for the cover clip, so the main player's listener and
            // media item are left alone.
            coverPlayer = new ExoPlayer.Builder(this).setMediaSourceFactory(new DefaultMediaSourceFactory(new StoryPlayerProvider(rawResourceDataSource)))
                                                     .build();
            playerViewCover.setPlayer(coverPlayer);
            playerViewCover.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);
            coverPlayer.setPlayWhenReady(true);
            coverPlayer.setMediaItem(MediaItem.fromUri(RawResourceDataSource.buildRawResourceUri(videoId)));
            coverPlayer.setRepeatMode(Player.REPEAT_MODE_OFF);
            coverPlayer.prepare();
            // The cover player releases itself when its clip ends, which lets a later
            // playCoverVideo call build a fresh one.
            coverPlayer.addListener(new Player.Listener() {
                @Override
                public void onPlaybackStateChanged(int playbackState) {
                    if (playbackState == Player.STATE_ENDED) {
                        try {
                            playerViewCover.setVisibility(View.GONE);
                            playerViewCover.setPlayer(null);
                            coverPlayer.release();
                            coverPlayer = null;
                        } catch (Exception ignore) {
                        }
                    }
                }
            });
        } catch (Exception ignore) {
            // Any setup failure undoes the cover view and player; a second failure here is
            // ignored.
            try {
                playerViewCover.setVisibility(View.GONE);
                playerViewCover.setPlayer(null);
                coverPlayer.release();
                coverPlayer = null;
            } catch (Exception ignored2) {
            }
        }
    }

    public final void hideScenes() {
        tint.setVisibility(View.GONE);
        icon.setVisibility(View.VISIBLE);
        recyclerScenes.setVisibility(View.GONE);
        // Resource 0 clears the close image that showScenes put on the button.
        scenes.setImageResource(0);
        scenes.setSelected(false);
        ViewCompat.animate(scenes)
                  .setDuration(200)
                  .scaleX(1)
                  .setInterpolator(new AccelerateInterpolator())
                  .scaleY(1);
        ViewCompat.animate(menu)
                  .setDuration(200)
                  .alpha(1)
                  .setInterpolator(new AccelerateInterpolator());
        ViewCompat.animate(recyclerActions)
                  .setDuration(200)
                  .translationX(0)
                  .alpha(1)
                  .setInterpolator(new DecelerateInterpolator());
    }

    public void onActionClick(ActionModel model) {
        final FirebaseAnalytics analytics = getAnalytics();
        if (analytics != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("action_id", model.getId());
            analytics.logEvent("story_player_action_click", bundle);
        }
        // A pro action tapped by a user who is not pro only shows a snackbar with a buy action,
        // inset by the size_72 dimension on each side, and playback is unchanged.
        if (model.isPro() && !AppPrefs.isPro(this)) {
            final Snackbar snackbar = Snackbar.make(coordinator, R.string.story_action_lock_title, Snackbar.LENGTH_LONG);
            snackbar.setAction(R.string.story_lock_action, new StoryBuyPremiumClickListener(this));
            ViewGroup.MarginLayoutParams snackbarLayoutParams = (CoordinatorLayout.LayoutParams) snackbar.getView().getLayoutParams();
            snackbarLayoutParams.setMarginStart(getResources().getDimensionPixelOffset(R.dimen.size_72));
            snackbarLayoutParams.setMarginEnd(getResources().getDimensionPixelOffset(R.dimen.size_72));
            snackbar.getView().setLayoutParams(snackbarLayoutParams);
            snackbar.show();
            return;
        }
        try {
            // The action clip plays once without repeat. updateControls may switch looped actions
            // to repeat-all.
            playState = 6;
            action = model;
            player.setMediaItem(MediaItem.fromUri(model.getVideo()));
            player.setRepeatMode(Player.REPEAT_MODE_OFF);
            updateControls();
        } catch (Exception ignore) {
            advancePlayback();
        }
    }

    public void playScene(SceneModel model) {
        final FirebaseAnalytics analytics = getAnalytics();
        if (analytics != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("scene_id", model.getId());
            analytics.logEvent("story_player_scene_click", bundle);
        }
        // Locked scenes get the same snackbar treatment as locked actions, with a scene-specific
        // message.
        if (model.isPro() && !AppPrefs.isPro(this)) {
            // snackBar
            final Snackbar snackbar = Snackbar.make(coordinator, R.string.story_scene_lock_title, Snackbar.LENGTH_LONG);
            snackbar.setAction(R.string.story_lock_action, new StoryBuyPremiumClickListener(this));
            ViewGroup.MarginLayoutParams snackbarLayoutParams = (CoordinatorLayout.LayoutParams) snackbar.getView().getLayoutParams();
            snackbarLayoutParams.setMarginStart(getResources().getDimensionPixelOffset(R.dimen.size_72));
            snackbarLayoutParams.setMarginEnd(getResources().getDimensionPixelOffset(R.dimen.size_72));
            snackbar.getView().setLayoutParams(snackbarLayoutParams);
            snackbar.show();
        } else {
            try {
                playState = 4;
                // The old scene's exit video is read before scene is replaced; reading it after
                // the assignment would play the new scene's exit clip.
                String video = scene.getVideoExit();
                scene = model;
                player.setMediaItem(MediaItem.fromUri(video));
                player.setRepeatMode(Player.REPEAT_MODE_OFF);
                // Clearing titleShown lets the new scene's title appear once its controls are
                // shown.
                titleShown = false;
                updateAdapters();
                updateControls();
            } catch (Exception ignore) {
                advancePlayback();
                updateAdapters();
            }
        }
    }

    public final void updateAdapters() {
        try {
            final int sceneViewMode = settings.getSceneViewMode();
            // Mode 2 merges everything into the actions list, with actions first and linked scenes
            // after them. Other modes split actions and linked scenes between the two adapters.
            if (sceneViewMode == 2) {
                final ArrayList<SceneModel> linkedScenes = story.getScenesLinkedFrom(scene);
                // actions and linked scenes are shown in one list
                final ArrayList items = new ArrayList<>(scene.getActions());
                items.addAll(linkedScenes);
                actionsAdapter.setScene(scene, items);
            } else {
                actionsAdapter.setScene(scene, scene.getActions());
                scenesAdapter.setScene(scene, story.getScenesLinkedFrom(scene));
            }
        } catch (Exception ignore) {
        }
    }
}
