package com.zendania.android.ui.fragment;

import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.PopupMenu;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.glue.MultiTaskRunnable;
import app.prefs.AppPrefs;
import app.room.WebViewRunnable;
import app.share.IntentHelper;
import app.share.ShareLinks;
import app.tasks.DeferredActionRunnable;
import app.ui.BaseFragment;
import app.ui.callbacks2.FullscreenDismissListener;
import app.ui.callbacks2.PostListLoadCallback;
import app.ui.callbacks2.PostLoadCallback;
import app.ui.callbacks2.PostModelLoadCallback;
import app.view.DisplayHelper;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.zendania.android.R;
import com.zendania.android.adapter.recycler.ModelsListAdapter;
import com.zendania.android.adapter.recycler.PostsListAdapter;
import com.zendania.android.model.ModelModel;
import com.zendania.android.model.PostModel;
import com.zendania.android.photoeditor.PostMenuItemClickListener;
import com.zendania.android.ui.UserActivity;
import com.zendania.android.ui.dialog.VideoFullscreenDialog;
import com.zendania.android.ui.fragment.subscription.SubscriptionFragment;
import com.zendania.android.ui.view.InformationView;
import com.zendania.android.ui.view.LockableScrollView;
import com.zendania.android.ui.view.PremiumView;
import com.zendania.android.util.analytics.Analytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import emptyview.EmptyViewHelper;
import imageviewer.ImageViewer;
import net.rentarex.ApiClient;
import player.PlayerController;

/**
 * The post page: the post's image or its video (muted preview that fades in once ready, volume,
 * full screen), title, date, favourite, the post's page in a web view loaded with the API headers
 * (its description when the page can't be shown), the post's models and similar posts of its
 * category. A premium post's video plays a preview for users who are not pro, then the premium
 * overlay covers it.
 */
public class PostFragment extends BaseFragment<UserActivity> {

    // <editor-fold desc="Fields">

    @BindView(R.id.coordinator) public CoordinatorLayout coordinator;
    @BindView(R.id.scroll) public LockableScrollView scroll;
    @BindView(R.id.topContainer) public FrameLayout topContainer;
    @BindView(R.id.image) public SimpleDraweeView image;
    @BindView(R.id.title) public TextView title;
    @BindView(R.id.description) public TextView description;
    @BindView(R.id.date) public TextView date;
    @BindView(R.id.favorite) public TextView favorite;
    @BindView(R.id.play) public View play;
    @BindView(R.id.progress) public ProgressBar progress;
    @BindView(R.id.webView) public WebView webView;
    @BindView(R.id.descriptionContainer) public View descriptionContainer;
    @BindView(R.id.video) public StyledPlayerView playerView;
    @BindView(R.id.playerLayout) public View playerLayout;
    @BindView(R.id.volume) public View volume;
    @BindView(R.id.fullscreen) public View fullscreen;
    @BindView(R.id.premiumOverlay) public ViewGroup premiumOverlay;
    @BindView(R.id.premiumView) public PremiumView premiumView;
    @BindView(R.id.descriptionLoading) public View descriptionLoading;
    @BindView(R.id.modelsTitle) public TextView modelsTitle;
    @BindView(R.id.modelsRecycler) public RecyclerView modelsRecycler;
    @BindView(R.id.similarTitle) public TextView similarTitle;
    @BindView(R.id.similarRecycler) public RecyclerView similarRecycler;
    @BindView(R.id.overflow) public View overflow;
    @BindView(R.id.button) public View button;
    @BindView(R.id.share) public View share;
    @BindView(R.id.shareTitle) public View shareTitle;
    @BindView(R.id.buttonText) public TextView buttonText;
    @BindView(R.id.informationView) public InformationView informationView;

    /**
     * How long a premium post's video plays for users who are not pro before the premium overlay
     * covers it.
     */
    public static final long PREMIUM_PREVIEW_MILLIS = 15_000L;

    public static final int UNSET_VALUE = 0;

    public final PostMenuItemClickListener menuListener = new PostMenuItemClickListener(this);
    /** Fades the video in once it is ready (DeferredActionRunnable's post branch). */
    public final DeferredActionRunnable showVideoRunnable = new DeferredActionRunnable(5, this);
    /** Mutes the video and shows the premium overlay when showPremium is set. */
    public final MultiTaskRunnable premiumRunnable = new MultiTaskRunnable(5, this);
    /** Sets the web view up and loads the post's page (WebViewRunnable's post branch). */
    public final WebViewRunnable loadPageRunnable = new WebViewRunnable(3, this);

    public int postId;
    /**
     * Set by newInstanceWithPost or by the post request. A fragment recreated from saved state
     * keeps only postId and requests the post again.
     */
    public PostModel post;

    public PostsListAdapter similarAdapter;
    public ModelsListAdapter modelsAdapter;

    public ExoPlayer player;
    /** Whether the video plays with sound; the volume view is selected while it does. */
    public boolean volumeOn;
    /** Whether the video plays on its own once shown; kept from the player when the view goes. */
    public boolean autoPlay = true;
    /** Where the video resumes when the view is made again. */
    public long startPosition;
    /** A premium post seen by a user who is not pro. */
    public boolean showPremium;

    /** The post is bound to the view. */
    public boolean contentReady;
    /** The web view has its settings and a page (or saved state) to show. */
    public boolean webViewConfigured;
    /** The post's page could not be shown; the description stands in for it. */
    public boolean webViewFailed;
    /** The web view's state, saved when the view goes, restored instead of loading the page again. */
    public Bundle savedWebViewState;
    // </editor-fold>

    // <editor-fold desc="Lifecycle">

    public static PostFragment newInstance(int postId) {
        PostFragment postFragment = new PostFragment();
        Bundle args = new Bundle();
        args.putInt("postId", postId);
        postFragment.setArguments(args);
        return postFragment;
    }

    /**
     * The model lives only in a field, not in the arguments.
     */
    public static PostFragment newInstanceWithPost(int postId, @NonNull PostModel post) {
        PostFragment postFragment = newInstance(postId);
        postFragment.post = post;
        return postFragment;
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getArguments() != null)
            postId = getArguments().getInt("postId", UNSET_VALUE);
        return inflater.inflate(R.layout.fragment_post, container, false);
    }

    @Override
    public final void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Analytics.post_show(activity.getAnalytics(), postId);

        if (post != null)
            bindPost(post);
        else
            ApiClient.get("posts", postId)
                    .setProgressView(progress)
                    .execute(new PostLoadCallback(this, PostModel.class));
    }

    @Override
    public final void onPause() {
        super.onPause();
        try {
            if (player != null)
                player.pause();
        } catch (Exception ignore) {
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        try {
            if (player != null && autoPlay && playerLayout.getVisibility() == View.VISIBLE)
                player.play();
        } catch (Exception ignore) {
        }
    }

    @Override
    public final void onDestroyView() {
        // The page and the video are kept for the view made when the user comes back.
        try {
            webView.removeCallbacks(loadPageRunnable);
            // Only a page that was loaded (or restored) is kept; otherwise the next view loads it.
            if (webViewConfigured) {
                savedWebViewState = new Bundle();
                webView.saveState(savedWebViewState);
            }
            webView.destroy();
        } catch (Exception ignore) {
        }
        webViewConfigured = false;
        contentReady = false;
        try {
            playerLayout.removeCallbacks(showVideoRunnable);
            playerLayout.removeCallbacks(premiumRunnable);
            if (player != null) {
                startPosition = player.getCurrentPosition();
                autoPlay = player.getPlayWhenReady();
                player.release();
                player = null;
            }
        } catch (Exception ignore) {
        }
        super.onDestroyView();
    }
    // </editor-fold>

    // <editor-fold desc="Logic">

    @Override
    public final ViewGroup getEmptyViewContainer() {
        return coordinator;
    }

    @Override
    public final EmptyViewHelper.EmptyViewState createEmptyState() {
        return new EmptyViewHelper.EmptyViewState(getString(R.string.text_error_load_post));
    }

    public final void bindPost(@NonNull PostModel post) {
        contentReady = true;
        showPremium = post.isPremium() && !AppPrefs.isPro(activity);

        title.setText(post.getTitle() != null ? post.getTitle().trim() : "");
        // The date is in seconds.
        date.setText(DateUtils.getRelativeTimeSpanString(post.getDate() * 1000L));
        if (post.getImageUrl() != null && !post.getImageUrl().isEmpty()) {
            image.setAspectRatio(post.isWide() ? 1.49f : 1.0f);
            image.setImageURI(post.getImageUrl());
        }
        play.setVisibility(hasVideo(post) ? View.VISIBLE : View.GONE);
        favorite.setSelected(AppPrefs.getFavoritePosts(activity).contains(post.getId()));
        premiumView.setVisibility(post.isPremium() ? View.VISIBLE : View.GONE);

        // The main button plays the video, or offers premium for a premium video a user who is
        // not pro can only preview. Without a video there is nothing for it to do.
        if (showPremium) {
            buttonText.setText(R.string.post_button_get_premium);
            button.setVisibility(View.VISIBLE);
        } else if (hasVideo(post)) {
            buttonText.setText(R.string.post_button_watch_video);
            button.setVisibility(View.VISIBLE);
        } else {
            button.setVisibility(View.GONE);
        }

        if (post.getDescription() == null || post.getDescription().trim().isEmpty())
            description.setText(R.string.post_empty_description);
        else
            description.setText(post.getDescription().trim());

        // The post's page is the post's body; its description shows only when there is no page or
        // the page fails.
        if (post.getUrl() == null || post.getUrl().trim().isEmpty() || webViewFailed) {
            showFallback();
        } else if (!webViewConfigured) {
            descriptionContainer.setVisibility(View.GONE);
            descriptionLoading.setVisibility(View.VISIBLE);
            webView.post(loadPageRunnable);
        }

        if (hasVideo(post))
            prepareVideo(post);

        if (post.getModelIds() == null || post.getModelIds().isEmpty())
            showModels(null);
        else
            DisplayHelper.modelIdsRequest(post.getModelIds()).execute(new PostModelLoadCallback(this, ModelModel.class));

        // An adapter kept from an earlier view is attached again, so the list is neither fetched
        // nor reshuffled.
        if (similarAdapter == null || similarAdapter.isEmpty())
            DisplayHelper.postsRequest(1, 30, post.getCategoryId(), null, null)
                    .execute(new PostListLoadCallback(this, PostModel.class));
        else
            similarRecycler.setAdapter(similarAdapter);
        updateSimilarVisibility();

        informationView.setData(post);
        informationView.setBottomSpaceVisible(false);
    }

    public static boolean hasVideo(PostModel post) {
        return post.getVideoUrl() != null && !post.getVideoUrl().trim().isEmpty();
    }

    /**
     * Plays the post's video silently in a loop through the app's video cache (PlayerController);
     * the video layout fades in once the first frame is ready.
     */
    public final void prepareVideo(@NonNull PostModel post) {
        if (player != null)
            return;
        player = new PlayerController(activity, playerView, post.getVideoUrl()).player;
        volumeOn = false;
        volume.setSelected(false);
        player.addListener(new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int playbackState) {
                if (playbackState == Player.STATE_READY && viewReady && playerLayout.getVisibility() != View.VISIBLE) {
                    Analytics.post_video_show(activity.getAnalytics());
                    playerLayout.post(showVideoRunnable);
                    // The premium runnable changes nothing unless showPremium is set.
                    playerLayout.postDelayed(premiumRunnable, PREMIUM_PREVIEW_MILLIS);
                }
            }
        });
    }

    /**
     * Shows the post's description in place of its page.
     */
    public final void showFallback() {
        descriptionLoading.setVisibility(View.GONE);
        webView.setVisibility(View.GONE);
        descriptionContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Null or empty hides both title and list. Otherwise a new adapter is built on every call.
     */
    public final void showModels(List<ModelModel> models) {
        if (models == null || models.isEmpty()) {
            showModelsError();
        } else {
            modelsTitle.setVisibility(View.VISIBLE);
            modelsRecycler.setVisibility(View.VISIBLE);
            modelsAdapter = new ModelsListAdapter(activity);
            modelsAdapter.setItems(models);
            modelsRecycler.setAdapter(modelsAdapter);
        }
    }

    public final void showModelsError() {
        try {
            modelsTitle.setVisibility(View.GONE);
            modelsRecycler.setVisibility(View.GONE);
        } catch (Exception ignore) {
        }
    }

    /**
     * The similar section shows only while its adapter holds posts.
     */
    public final void updateSimilarVisibility() {
        try {
            int visibility = similarAdapter != null && !similarAdapter.isEmpty() ? View.VISIBLE : View.GONE;
            similarTitle.setVisibility(visibility);
            similarRecycler.setVisibility(visibility);
        } catch (Exception ignore) {
        }
    }

    /**
     * Shows the page once it has loaded; a failed page shows the description instead. Links open
     * outside the page.
     */
    public class PostWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (viewReady && !webViewFailed) {
                descriptionLoading.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            if (request.isForMainFrame()) {
                webViewFailed = true;
                if (contentReady && viewReady)
                    showFallback();
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            IntentHelper.openCustomTab(activity, request.getUrl().toString());
            return true;
        }
    }
    // </editor-fold>

    // <editor-fold desc="Handlers">

    @OnClick(R.id.image)
    @SuppressWarnings("unused")
    public void onImageClick() {
        Analytics.post_image_click(activity.getAnalytics());
        if (post == null)
            return;
        if (hasVideo(post)) {
            onFullscreenClick();
        } else if (post.getImageUrl() != null && !post.getImageUrl().isEmpty()) {
            new ImageViewer.Builder<>(activity, Collections.singletonList(post.getImageUrl()))
                    .setZoomingAllowed(true)
                    .show();
        }
    }

    @OnClick(R.id.favorite)
    @SuppressWarnings("unused")
    public void onFavoriteClick(View view) {
        if (post == null)
            return;
        List<Integer> favorites = new ArrayList<>(AppPrefs.getFavoritePosts(activity));
        Integer id = post.getId();
        if (favorites.contains(id))
            favorites.remove(id);
        else
            favorites.add(id);
        AppPrefs.setFavoritePosts(activity, favorites);
        favorite.setSelected(favorites.contains(id));
    }

    @OnClick(R.id.volume)
    @SuppressWarnings("unused")
    public void onVolumeClick() {
        volumeOn = !volumeOn;
        volume.setSelected(volumeOn);
        if (player != null)
            player.setVolume(volumeOn ? 1f : 0f);
    }

    /**
     * The full-screen dialog borrows the player; FullscreenDismissListener takes it back.
     */
    @OnClick(R.id.fullscreen)
    @SuppressWarnings("unused")
    public void onFullscreenClick() {
        if (post == null || !hasVideo(post))
            return;
        float ratio = post.getVideo() != null && post.getVideo().getRatio() > 0 ? post.getVideo().getRatio() : 16f / 9f;
        if (player != null && player.getVideoSize().height > 0)
            ratio = player.getVideoSize().width / (float) player.getVideoSize().height;
        long position = player != null ? player.getCurrentPosition() : 0;
        playerView.setPlayer(null);
        VideoFullscreenDialog dialog = new VideoFullscreenDialog(activity, player, post.getVideoUrl(), position, !volumeOn, ratio);
        dialog.setOnDismissListener(new FullscreenDismissListener(this, dialog));
        dialog.show();
    }

    @OnClick(R.id.overflow)
    @SuppressWarnings("unused")
    public void onShareClick(View view) {
        Analytics.post_overflow_click(activity.getAnalytics());
        PopupMenu popupMenu = new PopupMenu(activity, view);
        popupMenu.inflate(R.menu.menu_post);
        popupMenu.setOnMenuItemClickListener(menuListener);
        popupMenu.show();
    }

    @OnClick(R.id.button)
    @SuppressWarnings("unused")
    public void onButtonClick() {
        Analytics.post_button_click(activity.getAnalytics());
        if (post == null)
            return;
        if (showPremium)
            onGetProClick();
        else
            onFullscreenClick();
    }

    @OnClick(R.id.share)
    @SuppressWarnings("unused")
    public void onShareClick() {
        Analytics.post_share_click(activity.getAnalytics());
        if (post != null)
            ShareLinks.sharePost(activity, post, 0);
    }

    @OnClick(R.id.back)
    @SuppressWarnings("unused")
    public void onBackClick() {
        Analytics.post_back_click(activity.getAnalytics());
        activity.onBackPressed();
    }

    @OnClick({R.id.back2, R.id.later})
    @SuppressWarnings("unused")
    public void onBackFromPremiumClick() {
        activity.onBackPressed();
    }

    @OnClick(R.id.getPro)
    @SuppressWarnings("unused")
    public void onGetProClick() {
        activity.replaceFragment(SubscriptionFragment.create(activity, "post"));
    }
    // </editor-fold>
}
