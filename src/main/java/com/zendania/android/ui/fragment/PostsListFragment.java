/*
 * Shows a paged list of posts. The list comes from the type argument: 1 filters by category, 2
 * filters by premium, 3 loads an explicit id list and 4 loads the favorites stored locally. Type 0
 * makes no request at all. newInstance packs the arguments, and onCreateView unpacks them into
 * fields. onViewCreated connects the adapter's load-more scrolling, the app bar state and the
 * title. setLoadingState turns the fields into a RequestBuilder and runs it, or posts a
 * WorkerRunnable to the coordinator when no request applies.
 */
package com.zendania.android.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import adapters.BaseItemAdapter;
import app.adapter.LoadMoreScrollListener;
import app.callbacks.IndexedRunnable;
import emptyview.EmptyViewHelper;
import app.prefs.AppPrefs;
import app.share.AppBarStateTracker;
import app.tasks.WorkerRunnable;
import app.view.DisplayHelper;

import com.google.android.material.appbar.AppBarLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.zendania.android.R;
import com.zendania.android.adapter.recycler.PostsAdapter;
import com.zendania.android.model.PostModel;
import com.zendania.android.ui.UserActivity;
import com.zendania.android.ui.base.RecyclerBaseFragment;
import com.zendania.android.ui.fragment.subscription.SubscriptionFragment;
import com.zendania.android.ui.view.PremiumTopView;

import java.util.ArrayList;
import java.util.List;

import data.RequestModel;
import net.rentarex.RequestBuilder;

public class PostsListFragment extends RecyclerBaseFragment {
    /**
     * With type 0, setLoadingState builds no request and takes the no-request branch.
     */
    public static final int DEFAULT_TYPE = 0;
    public int type, categoryId;
    public String premium;
    public String preferredTitle;
    /**
     * Raw list filled from the integer-list argument and passed to postIdsRequest for type 3.
     */
    public ArrayList ids;

    /**
     * Created with the fragment rather than the view, so its recorded state survives a view
     * rebuild and onViewCreated can restore the collapsed bar.
     */
    public AppBarStateTracker appBarListener = new AppBarStateTracker();

    @BindView(R.id.premiumTopView)
    public PremiumTopView premiumTopView;
    @BindView(R.id.emptyLayout)
    public FrameLayout emptyLayout;
    @BindView(R.id.appBarLayout)
    public AppBarLayout appBarLayout;
    @BindView(R.id.title)
    public TextView title;

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without arguments, the fields keep their defaults: type 0, categoryId 0 and null strings
        // and ids. The list then loads nothing.
        if (getArguments() != null) {
            type = getArguments().getInt("type", DEFAULT_TYPE);
            categoryId = getArguments().getInt("categoryId", 0);
            premium = getArguments().getString("premium");
            preferredTitle = getArguments().getString("preferredTitle");
            ids = getArguments().getIntegerArrayList("ids");
        }
        return inflater.inflate(R.layout.fragment_posts_category, container, false);
    }

    /**
     * The bundle keys written here must match the keys read in onCreateView. For example, "ids"
     * holds the list used by type 3.
     */
    public static PostsListFragment newInstance(int type, int categoryId,
                                                String premium, String preferredTitle,
                                                ArrayList<Integer> ids) {
        PostsListFragment fragment = new PostsListFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putInt("categoryId", categoryId);
        args.putString("premium", premium);
        args.putString("preferredTitle", preferredTitle);
        args.putIntegerArrayList("ids", ids);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        postponeEnterTransition();
        // The enter transition stays postponed while the runnable waits in the view's queue on the
        // main thread.
        view.post(new IndexedRunnable(3, this));

        // The cast assumes the host is a UserActivity. Analytics may be absent, so the event is
        // logged only when it exists.
        FirebaseAnalytics analytics = ((UserActivity) activity).getAnalytics();
        if (analytics != null) {
            analytics.logEvent("posts_list_show", null);
        }

        premiumTopView.update(((UserActivity)activity), "post");

        // The adapter requests further pages while the list is scrolled
        BaseItemAdapter itemAdapter = adapter;
        if (itemAdapter != null) {
            itemAdapter.loadListener = this;
            if (recyclerView != null) {
                recyclerView.addOnScrollListener(new LoadMoreScrollListener(itemAdapter));
            }
        }

        tryShowProgress();

        // Any exception from the app bar setup is swallowed, so the title below is still set.
        try {
            // When the tracker's saved state is 2, the bar is collapsed before the listener is
            // attached again.
            if (appBarListener.mCurrentState == 2) {
                appBarLayout.setExpanded(false);
            }
            appBarLayout.addOnOffsetChangedListener(appBarListener);
        } catch (Exception e) {
            // Ignored
        }

        // The caller's title wins. Without one, the generic posts string is shown.
        if (preferredTitle != null) {
            title.setText(preferredTitle);
        } else {
            title.setText(getString(R.string.posts));
        }
    }

    @Override
    public final void setLoadingState(LoadingState loadingState) {
        // The refresh indicator is stopped before any new request, so a swipe refresh does not
        // keep spinning when no request follows.
        if (viewReady &&
                swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
        RequestBuilder requestBuilder = null;
        switch (type) {
            case 0:
                break;
            case 1:
                // Paging values come from the adapter's current "page" and "per-page" params, so
                // each load-more call asks for the adapter's next page. The cast relies on
                // createAdapter returning a PostsAdapter.
                requestBuilder = DisplayHelper.postsRequest(((PostsAdapter) adapter).getPagingParam("page"),
                        ((PostsAdapter) adapter).getPagingParam("per-page"), categoryId, null, null);
                break;
            case 2:
                requestBuilder = DisplayHelper.postsRequest(((PostsAdapter) adapter).getPagingParam("page"),
                        ((PostsAdapter) adapter).getPagingParam("per-page"), null, premium, null);
                break;
            case 3:
                // A null or empty id list leaves requestBuilder null. For example, type 3 with an
                // empty list falls through to the WorkerRunnable branch.
                if (ids != null && !ids.isEmpty()) {
                    requestBuilder = DisplayHelper.postIdsRequest(ids);
                }
                break;
            case 4:
                // Favorite posts are stored locally
                List<Integer> list = AppPrefs.getFavoritePosts((UserActivity) activity);
                if (list != null && !list.isEmpty()) {
                    requestBuilder = DisplayHelper.postIdsRequest(list);
                }
                break;
        }
        if (requestBuilder != null) {
            // The swipe layout serves as the progress view only for the PROGRESS_BAR and
            // SWIPE_REFRESH states. Other states pass null.
            requestBuilder.setProgressView(getLoadingView(loadingState));
            LoadMoreListener loadMoreListener = new LoadMoreListener();
            RequestModel request = requestBuilder.model;
            // The listener list is created on demand, so the LoadMoreListener is appended without
            // dropping listeners that are already on the model.
            if (request.listeners == null) {
                request.listeners = new ArrayList<>();
            }
            request.listeners.add(loadMoreListener);
            // Results are parsed as PostModel. The completion hook is empty, so handling is left
            // to DataLoadCallback.
            requestBuilder.execute(new DataLoadCallback(PostModel.class) {

                @Override
                public final void onComplete() {

                }
            });
        } else {
            // Posted to the coordinator only while the view is ready, so nothing is queued on a
            // view that is gone.
            if (coordinator != null && viewReady) {
                coordinator.post(new WorkerRunnable(5, this));
            }
        }
    }

    @Override
    public final ViewGroup getEmptyViewContainer() {
        return emptyLayout;
    }

    @Override
    public final EmptyViewHelper.EmptyViewState createNoInternetState() {
        return new EmptyViewHelper.EmptyViewState(getString(R.string.text_no_internet), getString(R.string.text_load_again));
    }

    @Override
    public final EmptyViewHelper.EmptyViewState createEmptyState() {
        // Only the favorites list (type 4) gets its own empty texts, with 0 as the third value.
        // Every other type uses the base empty state.
        return type == 4 ?
                new EmptyViewHelper.EmptyViewState(getString(R.string.text_empty_view_favorites),
                        getString(R.string.text_get_inspiration),
                        0) :
                super.createEmptyState();
    }

    @Override
    public final void onConnectionStateChanged(EmptyViewHelper.EmptyViewType viewType) {
        // An EMPTY state, for any list type, replaces this screen with LibraryFragment. Other
        // states, such as no internet, go to the base handling.
        if (viewType == EmptyViewHelper.EmptyViewType.EMPTY) {
            ((UserActivity) activity).replaceFragment(new LibraryFragment());
        } else {
            super.onConnectionStateChanged(viewType);
        }
    }

    @Override
    public final BaseItemAdapter createAdapter() {
        // setLoadingState casts this adapter to PostsAdapter, so a different adapter class here
        // would fail there.
        return new PostsAdapter(activity);
    }

    public final View getLoadingView(LoadingState state) {
        // getLoadingView returns null for any other state, and the request then runs without a
        // progress view.
        return state == LoadingState.PROGRESS_BAR || state == LoadingState.SWIPE_REFRESH
                ? swipeRefreshLayout : null;
    }

    @OnClick(R.id.back)
    public void onBackClick() {
        ((UserActivity) activity).onBackPressed();
    }

    /**
     * AboutPremiumFragment is opened with an empty arguments bundle.
     */
    @OnClick(R.id.proLabel)
    public void onProClick(View view) {
        Fragment fragment = new AboutPremiumFragment();
        fragment.setArguments(new Bundle());
        ((UserActivity) activity).replaceFragment(fragment);
    }

    /**
     * "post" matches the tag given to premiumTopView in onViewCreated, so the subscription screen
     * receives the same source tag.
     */
    @OnClick(R.id.getPro)
    public void onGetProClick(View view) {
        ((UserActivity) activity).replaceFragment(SubscriptionFragment.create((UserActivity) activity, "post"));
    }
}
