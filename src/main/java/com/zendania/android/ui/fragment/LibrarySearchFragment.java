/*
 * Searches posts as the user types, with a delay between keystrokes and requests.
 * onQueryTextChange schedules a message on searchHandler, and each new change cancels the pending
 * one. When the message runs, filterPosts clears the adapter and, if the query is not blank,
 * reloads through setLoadingState, whose results go to PostSearchCallback. Queries can also arrive
 * as SearchQueryEvent posts on EventBus, received only between onStart and onStop.
 */
package com.zendania.android.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import actions.SearchViewRunnable;
import adapters.BaseItemAdapter;
import app.view.DisplayHelper;
import emptyview.EmptyViewHelper;
import events.SearchQueryEvent;
import app.ui.InsetsListener;
import net.rentarex.RequestBuilder;
import tasks.FragmentTask;

import butterknife.BindView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.zendania.android.R;
import com.zendania.android.adapter.recycler.PostsAdapter;
import com.zendania.android.model.PostModel;
import com.zendania.android.ui.UserActivity;
import com.zendania.android.ui.base.SearchBaseFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class LibrarySearchFragment
    extends SearchBaseFragment {

    public static final int DEFAULT_PAGE = 0;

    @BindView(R.id.emptyViewContainer)
    public FrameLayout emptyViewContainer;

    /**
     * Holds the last trimmed query that was scheduled. Starting as empty means a first change that
     * trims to nothing is ignored.
     */
    public String lastQuery = "";

    @Override
    public final ViewGroup getEmptyViewContainer() {
        return emptyViewContainer;
    }

    @Override
    public final EmptyViewHelper.EmptyViewConfig buildEmptyViewConfig() {
        EmptyViewHelper.EmptyViewConfig config = super.buildEmptyViewConfig();
        // Uses the dark text style for the empty-view text while keeping the base config's other
        // settings.
        config.textStyle = R.style.TextViewEmptyViewDark;
        return config;
    }

    @Override
    public final EmptyViewHelper.EmptyViewState createEmptyState() {
        return new EmptyViewHelper.EmptyViewState(getString(R.string.text_empty_view_search_posts_start));
    }

    @Override
    public final EmptyViewHelper.EmptyViewState createCustomState() {
        return new EmptyViewHelper.EmptyViewState(getString(R.string.text_empty_view_search_no_data));
    }

    @Override
    public final EmptyViewHelper.EmptyViewState createNoInternetState() {
        return new EmptyViewHelper.EmptyViewState(getString(R.string.text_no_internet));
    }

    @Override
    public final BaseItemAdapter createAdapter() {
        return new PostsAdapter(activity);
    }

    /**
     * Reads the current search text rather than a passed query, so every load reflects what the
     * field shows now.
     */
    @Override
    public final void setLoadingState(LoadingState loadingState) {
        String query = searchView.getQuery().toString().trim();
        // Analytics only logs queries of three or more trimmed characters, but the request below
        // is sent for any length.
        if (query.length() >= 3) {
            FirebaseAnalytics f = ((UserActivity) activity).getAnalytics();
            if (f != null) {
                Bundle params = new Bundle();

                params.putString("search_term", query);
                params.putString("content_type", "post");
                f.logEvent("search", params);
            }
        }
        RequestBuilder requestBuilder = DisplayHelper.postsRequest(1, 30, null, null, query);
        View progressView = null;
        // The spinner is used for PROGRESS_BAR and the swipe layout for SWIPE_REFRESH. Any other
        // state passes null to setProgressView.
        if (loadingState == LoadingState.PROGRESS_BAR)
            progressView = progress;
        else if (loadingState == LoadingState.SWIPE_REFRESH)
            progressView = swipeRefreshLayout;
        requestBuilder.setProgressView(progressView);
        requestBuilder.execute(new PostSearchCallback(this, PostModel.class));
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_library_search, container, false);
    }

    /**
     * Created when the fragment is constructed, so messages are handled on the thread whose Looper
     * was current then.
     */
    public final Handler searchHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            filterPosts((String) msg.obj);
        }
    };

    /**
     * Ignores its argument and checks the search view's current text, so a stale delayed message
     * still acts on the latest query. Either way the adapter is cleared first.
     */
    public final void filterPosts(String query) {
        if (!viewReady || adapter == null) {
            return;
        }
        if (searchView.getQuery().toString().trim().length() > 0) {
            ((PostsAdapter) adapter).clear();
            setLoadingState(LoadingState.SWIPE_REFRESH);
        } else {
            ((PostsAdapter) adapter).clear();
        }
    }

    @Override
    public final void onQueryTextChange(final String query) {
        // A change that trims to the last scheduled query is dropped, so typing a trailing space
        // does not restart the delay.
        if (lastQuery.equals(query.trim())) return;
        // Cancelling the pending message 100 before posting a new one makes each burst of typing
        // end in one filterPosts call. For example, keys 100 ms apart cancel one another, and the
        // search runs 444 ms after the last key.
        searchHandler.removeMessages(100);
        if (query.trim().length() == 0) {
            searchView.clearIcon.setVisibility(View.GONE);
        }
        // The message carries the untrimmed query, but filterPosts does not use it.
        Message message = searchHandler.obtainMessage(100, query);
        searchHandler.sendMessageDelayed(message, 444);
        // lastQuery is updated only after scheduling, so the comparison above always sees the
        // previous value.
        lastQuery = query.trim();
    }

    @Override
    public final void onSearchQuery(String query) {
        if (query.trim().isEmpty()) return;
        filterPosts(query.trim());
    }

    @Override
    public final void onStart() {
        super.onStart();
        // EventBus throws if a subscriber is registered twice, so this call must stay paired with
        // the unregister in onStop.
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SearchQueryEvent event) {
        // setQuery is called with submit true, which routes the event's query through the search
        // view's submit handling.
        if (viewReady) searchView.setQuery(event.query, true);
    }

    @Override
    public final void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        postponeEnterTransition();
        view.post(new FragmentTask(1, this));

        setupToolbarNavigation(toolbar);
        // With no results yet, shows the start empty state and opens the search view for input.
        // Otherwise the view is closed over the existing results and a SearchViewRunnable is
        // posted to run after layout.
        if (((PostsAdapter) adapter).isEmpty()) {
            emptyViewHelper.showEmpty();
            searchView.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
            searchView.open(false);
        } else {
            searchView.setShouldHideOnKeyboardClose(true);
            searchView.close(false);
            searchView.post(new SearchViewRunnable(0, this));
        }

        // listen for window insets on the root view
        view.setOnApplyWindowInsetsListener(new InsetsListener());
    }

}
