/*
 * Shows a grid of library items whose list is defined by a JSON string held in the activity's
 * remote config, with each entry filled in from a server response. setLoadingState parses that
 * JSON, sends one request built from the parsed items, and in onSuccess copies each matching
 * result into its item by key, drops items according to premiumOnly and hands the rest to the
 * LibraryAdapter. premiumOnly is set in onViewCreated and read only when a response arrives. A tap
 * on the search bar swaps in LibrarySearchFragment.
 */
package com.zendania.android.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import app.ui.callbacks2.FreeItemPredicate;
import adapters.BaseItemAdapter;
import app.view.DisplayHelper;
import task.ResponseCallback;
import config.LocalizedStrings;
import emptyview.EmptyViewHelper;
import app.library.listeners.LibraryItemFilter;
import app.share.AppBarStateTracker;
import app.prefs.AppPrefs;
import net.rentarex.RequestBuilder;
import data.ResponseModel;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zendania.android.R;
import com.zendania.android.adapter.recycler.LibraryAdapter;
import com.zendania.android.model.library.LibraryItemModel;
import com.zendania.android.model.library.LibraryResultModel;
import com.zendania.android.photoeditor.DispatchRunnable;
import com.zendania.android.ui.UserActivity;
import com.zendania.android.ui.base.RecyclerBaseFragment;
import com.zendania.android.ui.view.PremiumTopView;

import java.lang.reflect.Type;
import java.util.List;

public class LibraryFragment
        extends RecyclerBaseFragment {

    public static final int DEFAULT_PAGE = 0;

    @BindView(R.id.appBarLayout)
    public AppBarLayout appBarLayout;
    @BindView(R.id.premiumTopView)
    public PremiumTopView premiumTopView;
    @BindView(R.id.emptyLayout)
    public FrameLayout emptyLayout;

    /**
     * Created with the fragment rather than with its view, so the last collapse state it saw
     * survives a view rebuild and onViewCreated can restore it on the new AppBarLayout.
     */
    public AppBarStateTracker appBarStateListener = new AppBarStateTracker();

    public boolean premiumOnly;

    @Override
    public final ViewGroup getEmptyViewContainer() {
        return emptyLayout;
    }

    @Override
    public final EmptyViewHelper.EmptyViewState createEmptyState() {
        return new EmptyViewHelper.EmptyViewState(getString(R.string.text_empty_view_default));
    }

    @Override
    public final EmptyViewHelper.EmptyViewState createNoInternetState() {
        return new EmptyViewHelper.EmptyViewState(
                getString(R.string.text_no_internet),
                getString(R.string.text_load_again)
        );
    }

    /**
     * A change to the connection empty state starts a fresh load shown with the progress bar.
     */
    @Override
    public final void onConnectionStateChanged(EmptyViewHelper.EmptyViewType newType) {
        if (newType == EmptyViewHelper.EmptyViewType.CONNECTION) {
            setLoadingState(LoadingState.PROGRESS_BAR);
        }
    }

    @Override
    public final BaseItemAdapter createAdapter() {
        return new LibraryAdapter(activity);
    }

    /**
     * The item list is parsed again from remote config on every call, so each load starts from the
     * full configured set before any filtering.
     */
    @Override
    public final void setLoadingState(LoadingState loadingState) {
        String jsonBase = LocalizedStrings.getString(((UserActivity) activity).getRemoteConfig(), "library_json");
        Type libraryType = new LibraryItemListType().getType();
        // The same LibraryItemModel instance is registered as the Gson type adapter for
        // LibraryItemModel, so it decides how each array element is read.
        final Gson gson = new GsonBuilder().registerTypeAdapter(LibraryItemModel.class, new LibraryItemModel()).create();
        final List<LibraryItemModel> items = gson.fromJson(jsonBase, libraryType);
        // The request body comes from the parsed items and the activity, which must implement
        // LibraryItemModel.DataProvider or this cast throws ClassCastException.
        RequestBuilder requestBuilder = DisplayHelper.composeRequest(LibraryItemModel.buildFilterJson(items, (LibraryItemModel.DataProvider) activity));
        requestBuilder.setProgressView(getProgressView(loadingState));
        // The callback closes over the local items list, so onSuccess fills in and filters exactly
        // the list parsed for this request.
        ResponseCallback<LibraryResultModel> callback = new ResponseCallback<LibraryResultModel>(LibraryResultModel.class) {
            @Override
            public final void onSuccess(List<LibraryResultModel> data, ResponseModel response) {
                try {
                    // Only items whose key appears in the response get an entity, and the rest
                    // keep their parsed state. Any exception in this block is caught and
                    // discarded, so the adapter keeps whatever it last received.
                    for (int i = 0; i < items.size(); i++) {
                        if (LibraryResultModel.hasKey(items.get(i).getKey(), data)) {
                            items.get(i).setEntity(LibraryResultModel.getResultByKey(items.get(i).getKey(), data));
                        }
                    }
                    // Exactly one of the two predicates is applied: FreeItemPredicate when
                    // premiumOnly is true, otherwise LibraryItemFilter built with 1.
                    if (premiumOnly) {
                        items.removeIf(new FreeItemPredicate());
                    } else {
                        items.removeIf(new LibraryItemFilter(1));
                    }
                    ((LibraryAdapter) adapter).setItems(items);
                    // The empty flag is only ever set to true here and never reset to false.
                    if (items.isEmpty()) {
                        ((LibraryAdapter) adapter).empty = true;
                    }
                } catch (Exception ignored) {
                }
            }

            // Every callback checks viewReady first, because the response can arrive after the
            // view is gone.
            @Override
            public final void onConnectionError() {
                if (viewReady) {
                    emptyViewHelper.showError();
                }
            }

            @Override
            public final void onFailure() {
                if (viewReady) {
                    emptyViewHelper.hide();
                }
            }

            @Override
            public final void onComplete() {
                if (viewReady) {
                    emptyViewHelper.hide();
                }
            }
        };
        // Sets the model class again after the constructor has already received
        // LibraryResultModel.class.
        callback.modelClass = LibraryResultModel.class;
        requestBuilder.execute(callback);
    }

    /**
     * Scroll states are saved before super.onStop, and any exception from the adapter is discarded
     * so the stop still completes.
     */
    @Override
    public final void onStop() {
        try {
            ((LibraryAdapter) adapter).saveScrollStates();
        } catch (Exception ignored) {
        }
        super.onStop();
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_library, container, false);
    }

    @OnClick(R.id.searchLayout)
    public void onSearchClick(View v) {
        // search fragment
        ((UserActivity) activity).replaceFragment(new LibrarySearchFragment());
        // getAnalytics may return null, in which case the click is not logged.
        FirebaseAnalytics f = ((UserActivity) activity).getAnalytics();
        if (f != null) {
            f.logEvent("library_search_click", null);
        }
    }

    @Override
    public final void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Postpones the enter transition, then posts a DispatchRunnable to the view's queue, so it
        // runs after this method returns.
        postponeEnterTransition();
        view.post(new DispatchRunnable(1, this));

        FirebaseAnalytics f = ((UserActivity) activity).getAnalytics();
        if (f != null)
            f.logEvent("library_show", null);

        // premiumOnly is read from preferences on each view creation, before tryShowProgress.
        premiumOnly = AppPrefs.isPro(activity);
        tryShowProgress();
        try {
            // An AppBarStateTracker that last saw the bar collapsed makes the new bar start
            // collapsed. Adding the listener afterwards keeps tracking current state for the next
            // rebuild.
            if (appBarStateListener.mCurrentState == AppBarStateTracker.STATE_COLLAPSED)
                appBarLayout.setExpanded(false);
            appBarLayout.addOnOffsetChangedListener(appBarStateListener);
        } catch (Exception ignored) {
        }

        premiumTopView.update((UserActivity) activity, "post");
    }

    /**
     * PROGRESS_BAR and SWIPE_REFRESH both map to swipeRefreshLayout, and any other state gives
     * null.
     */
    public final View getProgressView(LoadingState state) {
        if (state == LoadingState.PROGRESS_BAR || state == LoadingState.SWIPE_REFRESH) {
            return swipeRefreshLayout;
        }
        return null;
    }

    /**
     * Does nothing unless the fragment is visible and its view is ready, and discards any
     * exception from onFabClick.
     */
    @Override
    public final void onResumeData() {
        if (!isVisible() || !viewReady) {
            return;
        }
        try {
            onFabClick(null);
        } catch (Exception ignored) {
        }
    }

    @Override
    public final int getSpanCount() {
        return 2;
    }
}
