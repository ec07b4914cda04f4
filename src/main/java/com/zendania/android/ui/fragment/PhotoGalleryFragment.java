/*
 * Builds the photo tab. The filter adapter is created once and reattached to each new view. Each
 * loading state sends two requests at once: pending stories for the countdowns and the full photo
 * list. Either may finish first, so both merge into the shared `timers` list.
 * `PhotoGalleryCallback` puts the current timers ahead of the photos, and `TimersCallback`
 * replaces the timers and rebuilds an already filled grid with them in front. A finished photo
 * load also asks for a store review once.
 */
package com.zendania.android.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import analytics.ReviewRequestListener;

import app.prefs.AppPrefs;
import app.prefs.TimePrefs;
import app.view.DisplayHelper;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.zendania.android.R;
import com.zendania.android.adapter.recycler.PhotoFiltersAdapter;
import com.zendania.android.adapter.recycler.PhotoGalleryAdapter;
import com.zendania.android.model.PhotoModel;
import com.zendania.android.model.TimerModel;
import com.zendania.android.model.stories.StoryModel;
import com.zendania.android.ui.base.PhotoRecyclerBaseFragment;
import com.zendania.android.ui.base.RecyclerBaseFragment;
import com.zendania.android.ui.fragment.subscription.SubscriptionFragment;
import com.zendania.android.ui.view.PremiumTopView;

import data.ResponseModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import task.ResponseCallback;

/**
 * The photo tab: the filter tags (search, premium, shuffle, favourites, 360), the premium banner
 * for free users and the grid of all photos, with the countdowns of coming stories first. The
 * loaded photos are kept in the activity's navigation helper for the other photo screens.
 */
public class PhotoGalleryFragment extends PhotoRecyclerBaseFragment<PhotoModel, PhotoGalleryAdapter>
        implements PhotoFiltersAdapter.SearchTarget, PhotoFiltersAdapter.ListTarget {

    /**
     * The mode passed to every gallery adapter this fragment creates.
     */
    public static final int DEFAULT_MODE = 0;

    @BindView(R.id.premiumTopView) public PremiumTopView premiumTopView;
    @BindView(R.id.banner) public SimpleDraweeView banner;
    @BindView(R.id.recyclerTags) public RecyclerView recyclerTags;
    @BindView(R.id.emptyLayout) public FrameLayout emptyLayout;

    /**
     * Kept across view recreations, so the filter state survives returning to the tab.
     */
    public PhotoFiltersAdapter filtersAdapter;
    /**
     * Countdowns of the coming stories, shown before the photos.
     */
    public List<TimerModel> timers = new ArrayList<>();

    /**
     * Puts the loaded photos into the navigation helper and the grid, after the timers.
     */
    public final class PhotoGalleryCallback extends DataLoadCallback {
        public PhotoGalleryCallback() {
            super(PhotoModel.class);
        }

        @Override
        public List<PhotoModel> filterItems(List<PhotoModel> result, ResponseModel responseModel) {
            // The navigation helper gets the plain photos, without the timers.
            activity.getNavigationHelper().setPhotos(result);
            // `TimerModel` items sit in the same `PhotoModel` list ahead of the photos; the timers
            // known at this moment come first.
            List<PhotoModel> items = new ArrayList<>(timers);
            items.addAll(result);
            return items;
        }

        @Override
        public void onDataLoaded() {
            // Called after every load; `requestReview` skips once its timestamp exists.
            requestReview();
        }
    }

    /**
     * Turns the coming stories into timers at the head of the grid.
     */
    public final class TimersCallback extends ResponseCallback<StoryModel> {
        public TimersCallback() {
            super(StoryModel.class);
        }

        @Override
        public void onSuccess(List<StoryModel> stories, ResponseModel response) {
            // Ignores results that arrive after the view or adapter is gone, or that carry no
            // stories.
            if (!viewReady || adapter == null || stories == null) {
                return;
            }
            // Story dates are compared in seconds. For example, a story dated now+3600 becomes a
            // timer, while one dated now-1 is dropped.
            long now = System.currentTimeMillis() / 1000;
            List<TimerModel> found = new ArrayList<>();
            for (StoryModel story : stories) {
                if (story.getDate() > now) {
                    found.add(new TimerModel(story));
                }
            }
            // Replaced even when empty, so the next photo load uses the latest timers.
            timers = found;
            // With an empty grid the photos have not arrived yet, and `PhotoGalleryCallback` will
            // add the timers itself. The grid is rebuilt only when there are both items and new
            // timers.
            if (!adapter.isEmpty() && !found.isEmpty()) {
                List<PhotoModel> items = new ArrayList<>(found);
                // Old timers are dropped and the photos keep their order behind the new ones.
                for (PhotoModel item : adapter.items) {
                    if (!(item instanceof TimerModel)) {
                        items.add(item);
                    }
                }
                adapter.setItems(items);
            }
        }
    }

    @Override
    public final PhotoGalleryAdapter createAdapter() {
        return new PhotoGalleryAdapter(activity, DEFAULT_MODE);
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_photo_gallery, container, false);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the fragment's lifetime, so the pager's photo changes reach photoIndex.
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onDestroy() {
        // Matches the registration in `onCreate`, so events stop with the fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public final void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FirebaseAnalytics analytics = activity.getAnalytics();
        if (analytics != null) {
            analytics.logEvent("photo_gallery_show", null);
        }
        premiumTopView.update(activity, "photo");
        banner.setVisibility(AppPrefs.isPro(activity) ? View.GONE : View.VISIBLE);

        if (filtersAdapter == null) {
            filtersAdapter = new PhotoFiltersAdapter(activity);
            filtersAdapter.searchTarget = this;
            filtersAdapter.listTarget = this;
        }
        recyclerTags.setAdapter(filtersAdapter);

        // The first load starts only for an empty grid; a recreated view keeps the items it
        // already has.
        if (adapter.isEmpty()) {
            setLoadingState(RecyclerBaseFragment.LoadingState.PROGRESS_BAR);
        }
    }

    /** The photo tab: the bottom bar shows and selects tab 1 (UserActivity.updateSystemBars). */
    @Override
    public final boolean isLibraryScreen() {
        return true;
    }

    @Override
    public final int getLayoutResId() {
        return 1;
    }

    @Override
    public final ViewGroup getEmptyViewContainer() {
        return emptyLayout;
    }

    @Override
    public final void onRefresh() {
        // Clears the items and the all-loaded mark, then reloads under the swipe indicator.
        adapter.clear();
        adapter.allLoaded = false;
        setLoadingState(RecyclerBaseFragment.LoadingState.SWIPE_REFRESH);
    }

    @Override
    public final void setLoadingState(RecyclerBaseFragment.LoadingState state) {
        // Every load also refreshes the countdowns, in parallel with the photo request.
        DisplayHelper.storiesRequest("pending").execute(new TimersCallback());
        View progressView = null;
        // The progress bar or the swipe indicator follows the request; any other state loads
        // without one.
        if (state == RecyclerBaseFragment.LoadingState.PROGRESS_BAR) {
            progressView = progress;
        } else if (state == RecyclerBaseFragment.LoadingState.SWIPE_REFRESH) {
            progressView = swipeRefreshLayout;
        }
        DisplayHelper.photosRequest(null)
                .setProgressView(progressView)
                .execute(new PhotoGalleryCallback());
    }

    /**
     * Asks once for the store's in-app review; ReviewRequestListener launches its flow.
     */
    public final void requestReview() {
        // Once a "review" timestamp exists in `TimePrefs`, no further review is asked for.
        if (TimePrefs.hasTimestamp(activity, "review")) {
            return;
        }
        // Any error from the review API is swallowed, so the gallery works without it.
        try {
            ReviewManager reviewManager = ReviewManagerFactory.create(activity);
            reviewManager.requestReviewFlow().addOnCompleteListener(new ReviewRequestListener(this, reviewManager));
        } catch (Exception ignored) {
        }
    }

    @OnClick(R.id.banner)
    public void onBannerClick(View view) {
        FirebaseAnalytics analytics = activity.getAnalytics();
        if (analytics != null) {
            analytics.logEvent("photo_gallery_banner_click", null);
        }
        // The banner opens the subscription screen, with "photo" given as its source.
        activity.replaceFragment(SubscriptionFragment.create(activity, "photo"));
    }
}
