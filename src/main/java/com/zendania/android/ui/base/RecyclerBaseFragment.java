/*
 * Base for list screens: it binds a RecyclerView with pull-to-refresh and a progress bar, keeps
 * one adapter from createAdapter across view recreation, and routes load results into it.
 * onViewCreated installs the adapter with the inherited empty-view helper, onDestroyView detaches
 * it and onDestroy releases it. DataLoadCallback is the load hook: onStart marks the adapter
 * refreshing, every outcome clears that flag, and onSuccess appends pages until an empty one sets
 * allLoaded; onRefresh clears the items and resets that flag. Every indicator change goes through
 * setLoadingState, which does nothing at this level.
 */
package com.zendania.android.ui.base;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import app.ui.BaseFragment;

import com.google.android.material.appbar.AppBarLayout;
import com.zendania.android.R;
import com.zendania.android.ui.UserActivity;

import data.ResponseModel;

import task.ResponseCallback;
import task.TaskListener;

import adapters.BaseItemAdapter;

import emptyview.EmptyViewHelper;

import java.util.List;

@SuppressWarnings("unused")
public abstract class RecyclerBaseFragment<T, A extends BaseItemAdapter<T, ?>> extends BaseFragment<UserActivity> implements SwipeRefreshLayout.OnRefreshListener, BaseItemAdapter.ItemCallback {

    @BindView(R.id.coordinator)
    public CoordinatorLayout coordinator;
    @BindView(R.id.appBarLayout)
    public AppBarLayout appBarLayout;
    @BindView(R.id.recycler)
    public RecyclerView recyclerView;
    @BindView(R.id.swipeRefresh)
    public SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.progress)
    public ProgressBar progress;

    /**
     * Outlives the view: only onDestroy sets it to null, so an onViewCreated after the view is
     * rebuilt reuses the same adapter and its items.
     */
    public A adapter;

    public abstract A createAdapter();

    @Override
    public void onDestroy() {
        super.onDestroy();

        // One try covers both steps, so an exception while releasing the adapter also leaves the
        // empty-view helper shown; the exception is only printed.
        try {
            adapter.release();
            adapter = null;

            emptyViewHelper.hide();
            emptyViewHelper = null;

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onDestroyView() {
        try {
            if (recyclerView != null) {
                recyclerView.removeAllViews();
                recyclerView.setAdapter(null);
                recyclerView = null;
            }
        } catch (Exception ignored) {}
        super.onDestroyView();
    }

    // Resets the list to its start and expands the app bar.
    @SuppressWarnings("unused")
    @Optional
    @OnClick(R.id.fab)
    public void onFabClick(View fab) {
        try {
            if (recyclerView != null) {
                // Stops any fling first, so it cannot carry on past the jump to position 0.
                recyclerView.stopScroll();
                // Any other layout manager is not scrolled, but the app bar is still expanded and
                // the fab reset.
                if ((recyclerView.getLayoutManager() != null) && (recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    linearLayoutManager.scrollToPositionWithOffset(0, 0);
                } else if ((recyclerView.getLayoutManager() != null) && (recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager)) {
                    StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
                    staggeredGridLayoutManager.scrollToPositionWithOffset(0, 0);
                }
                if (appBarLayout != null) {
                    appBarLayout.setExpanded(true, true);
                }
            }
            if (fab != null) {
                // Clears any vertical offset left on the fab.
                fab.setTranslationY(0);
            }
        } catch (Exception ignored) {}
    }

    @Override
    public EmptyViewHelper.EmptyViewState createNoInternetState() {
        return new EmptyViewHelper.EmptyViewState(getString(R.string.text_no_internet), getString(R.string.text_load_again));
    }

    @Override
    public EmptyViewHelper.EmptyViewState createEmptyState() {
        return new EmptyViewHelper.EmptyViewState(getString(R.string.text_empty_view_default));
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        if (recyclerView != null) {

            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setHasFixedSize(true);

            if (adapter == null) {
                adapter = createAdapter();
            }

            // The adapter only accepts the stock empty view implementation.
            EmptyViewHelper emptyViewHelper = this.emptyViewHelper;
            // Exact class-name match, so a subclass of EmptyViewHelper also throws; a null helper throws from
            // getClass().
            if (!emptyViewHelper.getClass().getName().equals("emptyview.EmptyViewHelper")) {
                throw new NullPointerException("Use only EmptyViewAdapterInterface instance or ready-made solution: https://github.com/sample-dev/EmptyView");
            }
            // Set before setAdapter, so the adapter has its helper from the moment it is attached.
            adapter.emptyViewHelper = emptyViewHelper;
            recyclerView.setAdapter(adapter);
        }

        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setOnRefreshListener(this);
        }
    }

    @Override
    public void onConnectionStateChanged(EmptyViewHelper.EmptyViewType emptyViewType) {
        // Only a CONNECTION empty view switches to the progress bar; other types are ignored.
        if (emptyViewType == EmptyViewHelper.EmptyViewType.CONNECTION) {
            setLoadingState(LoadingState.PROGRESS_BAR);
        }
    }

    @Override
    public ViewGroup getEmptyViewContainer() {
        // Null once the binding has been unbound.
        return coordinator;
    }

    public View getRecyclerView() {
        return recyclerView;
    }

    /**
     * Columns of the list; one unless a screen says otherwise.
     */
    public int getSpanCount() {
        return 1;
    }

    public final boolean tryShowProgress() {
        // True only with an existing adapter that reports loading; otherwise no state change
        // happens.
        if ((adapter != null) && adapter.isLoading()) {
            setLoadingState(LoadingState.PROGRESS_BAR);
            return true;
        }
        return false;
    }

    /**
     * Empty here; every state change in this class lands in this method, so a subclass shows or
     * hides its indicators by overriding it.
     */
    public void setLoadingState(LoadingState loadingState) {
    }

    /**
     * The adapter's next page: loaded as any other load, with no indicator of the fragment's own.
     */
    @Override
    public void onLoadMore() {
        setLoadingState(LoadingState.NONE);
    }

    /**
     * Pull to refresh: the list starts over from its first page.
     */
    @Override
    public void onRefresh() {
        if (adapter != null) {
            // Resetting allLoaded is what lets onSuccess add items again after an earlier empty
            // page.
            adapter.clear();
            adapter.allLoaded = false;
        }
        setLoadingState(LoadingState.SWIPE_REFRESH);
    }

    public enum LoadingState {
        NONE,
        PROGRESS_BAR,
        SWIPE_REFRESH
    }

    public class DataLoadCallback extends ResponseCallback<T> {

        public DataLoadCallback(Class type) {
            super(type);
        }

        @Override
        public final void onEmpty() {
            if (adapter != null) {
                adapter.setRefreshing(false);
                adapter.refreshing = false;
            }
        }

        @Override
        public final void onFailure() {
            if (adapter != null) {
                adapter.setRefreshing(false);
                adapter.refreshing = false;
            }
            // The error view appears only while the adapter still reports loading, checked after
            // the refreshing flag was cleared.
            if (adapter != null && adapter.isLoading() && emptyViewHelper != null) {
                emptyViewHelper.showError();
            }
        }

        @Override
        public final void onStart() {
            if (emptyViewHelper != null) {
                emptyViewHelper.hide();
            }
            if (adapter != null) {
                adapter.refreshing = true;
            }
        }

        @Override
        public final void onCancelled() {
            if (adapter != null) {
                adapter.setRefreshing(false);
                adapter.refreshing = false;
            }
        }

        @Override
        public final void onSuccess(List<T> result, ResponseModel responseModel) {

            // The filtered list is what gets added and tested for emptiness, so a filter that
            // drops every item also ends paging.
            result = filterItems(result, responseModel);
            if (adapter != null) {
                adapter.setRefreshing(false);
                adapter.refreshing = false;
            }
            // Results that arrive without a ready view or an adapter only clear the refreshing
            // flag.
            if (viewReady && adapter != null) {
                // Example: page one with 20 items is added; page two arrives empty and sets
                // allLoaded; a third page with items is then dropped until onRefresh.
                if (!adapter.allLoaded) {
                    adapter.addItems(result);
                }
                if (result.isEmpty()) {
                    adapter.allLoaded = true;
                }
                refreshEmptyView();
                onDataLoaded();
            }
        }

        /**
         * Hook for subclasses; returns the list unchanged here.
         */
        public List<T> filterItems(List<T> result, ResponseModel responseModel) {
            return result;
        }

        public void refreshEmptyView() {
            if (emptyViewHelper != null) {
                if (adapter != null && adapter.isLoading()) {
                    emptyViewHelper.showEmpty();
                }
            }
        }

        /**
         * Called after each page handled with a ready view; empty here.
         */
        public void onDataLoaded() {
        }
    }

    public final class LoadMoreListener extends TaskListener.ResultListener {
        @Override
        public final void onResult(List<String> result) {
            try {
                if (adapter != null) {
                    // Parses the first string as a count: "40" with 40 items loaded turns
                    // loading-more on, while "50" with 40 items does not. A missing, empty or
                    // non-numeric first entry throws and is ignored, and the adapter is left as it
                    // was.
                    if (Integer.parseInt(result.get(0)) <= adapter.getDataCount()) {
                        adapter.setLoadingMore(true);
                    }
                }
            } catch (Exception ignored) {}
        }
    }
}
