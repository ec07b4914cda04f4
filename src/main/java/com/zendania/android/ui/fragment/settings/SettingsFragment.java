/*
 * Shows a settings list in a RecyclerView, built from a JSON array in remote config and then
 * completed by a network request. setLoadingState parses the array, shows a filtered copy at once,
 * and sends a request built from all items. On success it attaches each returned result to its
 * item by key, filters by the premium flag and diffs the list into the LibraryAdapter.
 * ensureSettingsViewItem runs after both updates to keep a settings_view row present.
 */
package com.zendania.android.ui.fragment.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import config.LocalizedStrings;

import butterknife.BindView;

import app.view.DisplayHelper;

import app.prefs.AppPrefs;

import app.share.AppBarStateTracker;

import com.google.android.material.appbar.AppBarLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zendania.android.R;
import com.zendania.android.adapter.recycler.LibraryAdapter;
import com.zendania.android.model.library.LibraryItemModel;
import com.zendania.android.model.library.LibraryResultModel;
import com.zendania.android.ui.UserActivity;
import com.zendania.android.ui.base.RecyclerBaseFragment;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import app.library.listeners.LibraryItemFilter;
import app.library.listeners.LibraryItemFreePredicate;
import app.ui.callbacks2.FreeItemPredicate;

import net.rentarex.RequestBuilder;

import data.ResponseModel;

import task.ResponseCallback;

import emptyview.EmptyViewHelper;

import adapters.BaseItemAdapter;

public class SettingsFragment extends RecyclerBaseFragment {
	public static final int INITIAL_VALUE = 0x00;

	@BindView(R.id.appBarLayout) public AppBarLayout appBarLayout;
	@BindView(R.id.title) public TextView title;
	@BindView(R.id.emptyLayout)
	public FrameLayout emptyLayout;
	/**
	 * A fragment field, so its last recorded app bar state outlives the view and can be reapplied
	 * when the view is recreated.
	 */
	public AppBarStateTracker offsetListener = new AppBarStateTracker();

	/**
	 * Read from AppPrefs in onViewCreated; decides which items the success callback removes.
	 */
	public boolean premium;

	@Override
	public void onResumeData() {
		if (isVisible() && viewReady) {
			try {
				onFabClick(null);
			} catch (Exception e) { }
		}
	}

	@Override
	public View getRecyclerView() {
		return appBarLayout;
	}

	/**
	 * The state argument is not read. The casts of activity to UserActivity and
	 * LibraryItemModel.DataProvider sit outside any try, so a host lacking either type throws
	 * ClassCastException.
	 */
	@Override
	public void setLoadingState(LoadingState state) {
		UserActivity activity = (UserActivity) this.activity;
		String jsonData = LocalizedStrings.getString(activity.getRemoteConfig(), "settings_json");
		Type tokenType = new LibraryItemListToken().getType();
		List<LibraryItemModel> settingsItems;

		try {
			// LibraryItemModel is registered as the adapter for its own class, so each array
			// element goes through its deserializer; malformed or missing JSON lands in the catch
			// and gives an empty list.
			Gson gson = new GsonBuilder()
					.registerTypeAdapter(LibraryItemModel.class, new LibraryItemModel())
					.create();

			settingsItems = gson.fromJson(jsonData, tokenType);
		} catch (Exception e) {
			settingsItems = new ArrayList<>();
		}

		try {
			// Works on a copy so this removal leaves settingsItems whole for the request and the
			// callback; an empty result leaves the adapter's current items in place.
			List<LibraryItemModel> filteredItems = new ArrayList<>(settingsItems);
			filteredItems.removeIf(new LibraryItemFreePredicate());

			if (!filteredItems.isEmpty()) ((LibraryAdapter) adapter).replaceItems(filteredItems);
		} catch (Exception e) { /* Ignore */ }

		ensureSettingsViewItem();

		String base64Data = LibraryItemModel.buildFilterJson(settingsItems, (LibraryItemModel.DataProvider) activity);
		RequestBuilder requestBuilder = DisplayHelper.composeRequest(base64Data);
		requestBuilder.model.refreshLayout = swipeRefreshLayout;
		// items is the same list object as settingsItems, so the callback's setEntity and removeIf
		// calls change that list.
		List<LibraryItemModel> items = settingsItems;

		ResponseCallback<LibraryResultModel> resultCallback = new ResponseCallback<LibraryResultModel>(LibraryResultModel.class) {
			@Override
			public void onSuccess(List<LibraryResultModel> entities, ResponseModel responseModel) {
				try {
					// Pairs results to items by key, and items without a result keep their earlier
					// entity. With item keys a, b, c and results for a and c, only a and c get new
					// entities.
					for (int i = 0; i < items.size(); i++) {
						if (LibraryResultModel.hasKey(items.get(i).getKey(), entities)) {
							Object resultModel = LibraryResultModel.getResultByKey(items.get(i).getKey(), entities);
							items.get(i).setEntity(resultModel);
						}
					}

					// filter premium
					if (premium) {
						// Entities are attached before this removal; premium users lose items
						// matching FreeItemPredicate, others lose those matching
						// LibraryItemFilter(1).
						items.removeIf(new FreeItemPredicate());
					} else {
						items.removeIf(new LibraryItemFilter(1));
					}

					((LibraryAdapter) adapter).updateItemsWithDiff(items);

					// Scrolls to the top now and again in a runnable posted to the RecyclerView,
					// which repeats the request after the pending layout.
					RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
					recyclerView.post(() -> layoutManager.scrollToPosition(0));
					layoutManager.scrollToPosition(0);
				} catch (Exception e) { /* Ignore */ }

				ensureSettingsViewItem();
			}
		};
		resultCallback.modelClass = LibraryResultModel.class;
		requestBuilder.execute(resultCallback);
	}

	@Override
	public BaseItemAdapter createAdapter() {
		return new LibraryAdapter(activity);
	}

	/**
	 * Appends a settings_view row only when the adapter has none, so repeated calls add no
	 * duplicate. A null adapter does nothing; a null getType2 or another adapter type throws into
	 * the swallowed catch.
	 */
	public void ensureSettingsViewItem() {
		try {
			LibraryAdapter adapter = (LibraryAdapter) this.adapter;

			if (adapter != null) {
				boolean hasSettingsView = false;

				for (LibraryItemModel item : adapter.items) {
					if (item.getType2().equals("settings_view")) {
						hasSettingsView = true;
						break;
					}
				}

				if (!hasSettingsView) adapter.addItem(new LibraryItemModel("settings_view"));
			}
		} catch (Exception e) { /* Ignore */ }
	}

	@Override
	public boolean isLibraryScreen() {
		return true;
	}

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_settings, container, false);
	}

	@Override
	public void onStop() {
		try {
			LibraryAdapter adapter = (LibraryAdapter) this.adapter;
			adapter.saveScrollStates();
		} catch (Exception e) { /* Ignore */ }

		super.onStop();
	}

	@Override
	public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		postponeEnterTransition();
		view.post(this::startPostponedEnterTransition);

		FirebaseAnalytics analytics = ((UserActivity) activity).getAnalytics();

		if (analytics != null) {
			analytics.logEvent("settings_show", null);
		}

		// Set before tryShowProgress so the flag is in place for any load started from here on.
		premium = AppPrefs.isPro(activity);

		tryShowProgress();

		try {
			// Collapses the new app bar if the retained listener last recorded a collapsed state,
			// then attaches that listener to it.
			if (offsetListener.mCurrentState == AppBarStateTracker.STATE_COLLAPSED) appBarLayout.setExpanded(false);

			appBarLayout.addOnOffsetChangedListener(offsetListener);
		} catch (Exception e) { /* Ignore */ }

		title.setText(R.string.settings);
	}

	@Override public ViewGroup getEmptyViewContainer() { return emptyLayout; }

	@Override
	public EmptyViewHelper.EmptyViewState createNoInternetState() {
		return new EmptyViewHelper.EmptyViewState(getString(R.string.text_no_internet),
				getString(R.string.text_load_again));
	}

	@Override
	public void onConnectionStateChanged(EmptyViewHelper.EmptyViewType type) {
		if (type == EmptyViewHelper.EmptyViewType.CONNECTION) {
			setLoadingState(LoadingState.PROGRESS_BAR);
		}
	}

	@Override
	public EmptyViewHelper.EmptyViewState createEmptyState() {
		return new EmptyViewHelper.EmptyViewState(getString(R.string.text_empty_view_default));
	}

	public int getScreenType() {
		return 5;
	}
}
