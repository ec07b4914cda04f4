/*
 * Searches photos by text as the user types. Typing goes through onQueryTextChange, which waits on
 * a main-thread handler and then runs search. A submit runs search at once. A SearchQueryEvent
 * from EventBus, delivered between onStart and onStop, writes its text into the search view.
 * search clears the list and calls setLoadingState. That method logs longer terms, then either
 * filters the navigation helper's cached photos with filterPhotos or fetches all photos through
 * SearchCallback, which caches them and returns the matches. onStop cancels any pending search and
 * unregisters from EventBus.
 */
package com.zendania.android.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.view.DisplayHelper;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.zendania.android.R;
import com.zendania.android.adapter.recycler.PhotoGalleryAdapter;
import com.zendania.android.model.PhotoModel;
import com.zendania.android.ui.base.RecyclerBaseFragment;
import com.zendania.android.ui.base.SearchBaseFragment;

import data.ResponseModel;

import emptyview.EmptyViewHelper;

import events.SearchQueryEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Photo search, opened from the search tag of the photo tab: the photos whose title, description
 * or keywords hold the typed text. The photos come from the navigation helper, or are loaded into
 * it once.
 */
public class PhotoSearchFragment extends SearchBaseFragment<PhotoModel, PhotoGalleryAdapter> {

    /**
     * Last trimmed query searched; a repeat that differs only in surrounding spaces is ignored.
     */
    public String lastQuery = "";
    /**
     * The handler posts on the main looper, so the delayed search touches views on the UI thread.
     * One Runnable instance is kept so that removeCallbacks can cancel a run that is still
     * pending.
     */
    public final Handler searchHandler = new Handler(Looper.getMainLooper());
    public final Runnable searchRunnable = this::search;

    /**
     * Loads all photos into the navigation helper and shows those that match the query.
     */
    public final class SearchCallback extends DataLoadCallback {
        public SearchCallback() {
            super(PhotoModel.class);
        }

        @Override
        public List<PhotoModel> filterItems(List<PhotoModel> result, ResponseModel responseModel) {
            activity.getNavigationHelper().setPhotos(result);
            // The query is read when the response arrives, not when the request was sent, so text
            // typed during the load decides the matches.
            return filterPhotos(result, currentQuery());
        }

        @Override
        public void refreshEmptyView() {
            // After a load, an empty list shows the no-data state instead of the start prompt. The
            // null checks cover a response that arrives when the adapter or empty view is missing.
            if (emptyViewHelper != null && adapter != null && adapter.isEmpty()) {
                emptyViewHelper.showNoData();
            }
        }
    }

    /**
     * The photos whose title, description or keywords contain the query, ignoring case; none for a
     * blank query.
     */
    public static List<PhotoModel> filterPhotos(List<PhotoModel> photos, String query) {
        List<PhotoModel> found = new ArrayList<>();
        // The query must not be null, because it is trimmed before any check. Example: "  Sea "
        // becomes "sea". A null photo list also returns an empty list.
        String needle = query.trim().toLowerCase(Locale.ROOT);
        if (needle.isEmpty() || photos == null) {
            return found;
        }
        for (PhotoModel photo : photos) {
            // The fields are joined with spaces, so a match can span two fields. For example, a
            // title ending in "blue" and a description starting with "sky" match "blue sky".
            String text = (photo.getTitle() + " " + photo.getDescription() + " " + photo.getKeywords()).toLowerCase(Locale.ROOT);
            if (text.contains(needle)) {
                found.add(photo);
            }
        }
        return found;
    }

    @Override
    public final PhotoGalleryAdapter createAdapter() {
        return new PhotoGalleryAdapter(activity, PhotoGalleryFragment.DEFAULT_MODE);
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_photo_search, container, false);
    }

    @Override
    public final ViewGroup getEmptyViewContainer() {
        return requireView().findViewById(R.id.emptyViewContainer);
    }

    @Override
    public final EmptyViewHelper.EmptyViewState createEmptyState() {
        return new EmptyViewHelper.EmptyViewState(getString(R.string.text_empty_view_search_photos_start));
    }

    @Override
    public final EmptyViewHelper.EmptyViewState createCustomState() {
        return new EmptyViewHelper.EmptyViewState(getString(R.string.text_empty_view_search_no_data));
    }

    @Override
    public final void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupToolbarNavigation(toolbar);
        FirebaseAnalytics analytics = activity.getAnalytics();
        if (analytics != null) {
            analytics.logEvent("photo_search_show", null);
        }
        // Only an empty list opens the search view. FOCUS_AFTER_DESCENDANTS lets the field inside
        // it take focus. A view made again over existing results keeps them.
        if (adapter.isEmpty()) {
            emptyViewHelper.showEmpty();
            searchView.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
            searchView.open(false);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Events are delivered only between onStart and onStop; a query event sent while the
        // fragment is stopped is not received here.
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onStop() {
        // A pending search is cancelled so that it does not run after the fragment stops.
        searchHandler.removeCallbacks(searchRunnable);
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SearchQueryEvent event) {
        // Before the view is ready the search view cannot be used, so the event is dropped.
        if (viewReady) {
            searchView.setQuery(event.query, true);
        }
    }

    public final String currentQuery() {
        return searchView.getQuery().toString().trim();
    }

    @Override
    public final void onRefresh() {
        search();
    }

    @Override
    public final void setLoadingState(RecyclerBaseFragment.LoadingState state) {
        String query = currentQuery();
        // Only trimmed queries of three or more characters are logged: "se" is not logged, "sea"
        // is.
        if (query.length() >= 3) {
            FirebaseAnalytics analytics = activity.getAnalytics();
            if (analytics != null) {
                Bundle params = new Bundle();
                params.putString("search_term", query);
                params.putString("content_type", "photo");
                analytics.logEvent("search", params);
            }
        }
        // With photos cached, filtering is local and immediate. The empty view is set both ways
        // because each query can switch between having results and having none.
        if (activity.getNavigationHelper().isLoaded()) {
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setRefreshing(false);
            }
            adapter.setItems(filterPhotos(activity.getNavigationHelper().getPhotos(), query));
            if (adapter.isEmpty()) {
                emptyViewHelper.showNoData();
            } else {
                emptyViewHelper.hide();
            }
            return;
        }
        View progressView = null;
        if (state == RecyclerBaseFragment.LoadingState.PROGRESS_BAR) {
            progressView = progress;
        } else if (state == RecyclerBaseFragment.LoadingState.SWIPE_REFRESH) {
            progressView = swipeRefreshLayout;
        }
        // Without a cache, all photos are requested; SearchCallback stores them and shows only the
        // matches.
        DisplayHelper.photosRequest(null).setProgressView(progressView).execute(new SearchCallback());
    }

    /**
     * Searches the field's text: a blank field empties the list and shows the start prompt.
     */
    public final void search() {
        // The delayed runnable can fire before the view or adapter exists; in that case it does
        // nothing.
        if (!viewReady || adapter == null) {
            return;
        }
        adapter.clear();
        // A blank query never reaches setLoadingState, so it neither logs a search nor loads
        // anything.
        if (currentQuery().isEmpty()) {
            emptyViewHelper.showEmpty();
        } else {
            setLoadingState(RecyclerBaseFragment.LoadingState.SWIPE_REFRESH);
        }
    }

    @Override
    public final void onQueryTextChange(String query) {
        // Each real change waits 444 ms for the next one before the search runs.
        if (lastQuery.equals(query.trim())) {
            return;
        }
        // Removing the pending run before posting a new one restarts the wait. Typing "s", "e",
        // "a" with less than 444 ms between keys runs one search, 444 ms after the last key.
        searchHandler.removeCallbacks(searchRunnable);
        searchHandler.postDelayed(searchRunnable, 444);
        // Edits that only add or remove surrounding spaces, such as "sea" then "sea ", match
        // lastQuery and are skipped above.
        lastQuery = query.trim();
    }

    @Override
    public final void onSearchQuery(String query) {
        if (query.trim().isEmpty()) {
            return;
        }
        // Cancelling the pending run keeps a submit from searching twice: once now and again after
        // the delay.
        searchHandler.removeCallbacks(searchRunnable);
        search();
    }
}
