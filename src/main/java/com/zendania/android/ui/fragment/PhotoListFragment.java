/*
 * Shows a filtered, titled photo list under a collapsing app bar, with both the filter and the
 * title chosen by the integer mode. setLoadingState either reuses photos already held by the
 * activity's navigation helper or starts a request whose PhotoListCallback runs filterPhotos and
 * then updateTitle. onViewCreated restores the mode from the "type" argument and the app bar
 * state. Empty results are replaced by a shuffle-mode instance.
 */
package com.zendania.android.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import app.share.AppBarStateTracker;
import app.prefs.AppPrefs;
import app.view.DisplayHelper;
import app.ui.callbacks2.ListTransitionStarter;
import app.ui.callbacks2.PhotoTagPredicate;
import app.ui.callbacks2.PhotoTagPredicate2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.zendania.android.R;
import com.zendania.android.adapter.recycler.PhotoGalleryAdapter;
import com.zendania.android.model.PhotoModel;
import com.zendania.android.ui.base.PhotoRecyclerBaseFragment;
import com.zendania.android.ui.base.RecyclerBaseFragment;
import com.zendania.android.ui.view.PremiumTopView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import emptyview.EmptyViewHelper;
import net.rentarex.RequestBuilder;
import org.greenrobot.eventbus.EventBus;

public class PhotoListFragment extends PhotoRecyclerBaseFragment<PhotoModel, PhotoGalleryAdapter>
{
	public static final int DEFAULT_ID = 0;

	@BindView(R.id.appBarLayout)
	public AppBarLayout appBarLayout;
	@BindView(R.id.title)
	public TextView title;
	@BindView(R.id.premiumTopView)
	public PremiumTopView premiumTopView;
	public List<Integer> favoriteIds;
	public AppBarStateTracker appBarState = new AppBarStateTracker();
	/**
	 * Chooses the filter in filterPhotos and the title in updateTitle; modes without a case return
	 * the photos unchanged.
	 */
	public int mode;
	public int pageIndex;
	public int itemCount;
	public String customTitle;
	public int filterId;

	public static PhotoListFragment newInstance(int mode)
	{
		PhotoListFragment fragment = new PhotoListFragment();
		Bundle bundle = new Bundle();
		// The mode is kept in the arguments as well as the field, so onViewCreated can restore it
		// when the system recreates the fragment without newInstance.
		bundle.putInt("type", mode);
		fragment.setArguments(bundle);
		fragment.mode = mode;
		return fragment;
	}

	@Override
	public final void setLoadingState(RecyclerBaseFragment.LoadingState state)
	{
		// Photos the navigation helper already holds are filtered locally and no request runs, so
		// any swipe-refresh spinner is stopped here.
		if (activity.getNavigationHelper().isLoaded())
		{
			if (swipeRefreshLayout != null)
			{
				swipeRefreshLayout.setRefreshing(false);
			}
			List<PhotoModel> list = activity.getNavigationHelper().getPhotos();
			if (list != null)
			{
				adapter.setItems(filterPhotos(list));

				if (adapter.isEmpty())
				{
					emptyViewHelper.showEmpty();
				}
			}
			else
			{
				emptyViewHelper.showEmpty();
			}
			updateTitle();
		}
		else
		{
			// Otherwise a request is made, and PhotoListCallback filters its items and updates the
			// title.
			RequestBuilder request = DisplayHelper.photosRequest(null);
			request.setProgressView(getLoadingView(state));
			request.execute(new PhotoListCallback(this, PhotoModel.class));
		}
	}

	@Override
	public final PhotoGalleryAdapter createAdapter()
	{
		return new PhotoGalleryAdapter(activity, 0);
	}

	public final List<PhotoModel> filterPhotos(List<PhotoModel> photos)
	{
		// Works on a copy, so the list passed in is never reordered or shortened. Removal loops
		// run from the end so that removing index i shifts no unvisited item: in mode 3, [pro A,
		// free B, pro C] keeps C, removes B and keeps A, giving [A, C].
		List<PhotoModel> list = new ArrayList<>(photos);
		switch (mode)
		{
		case 1:
			Collections.shuffle(list);
			break;
		case 2:
			// Mode 2 reads the saved favorites on each call, while mode 8 uses the favoriteIds
			// field instead.
			List<Integer> favoriteIds = AppPrefs.getFavorites(activity);
			for (int i = list.size() - 1; i >= 0; i--)
			{
				boolean isFavorite = false;
				for (int id : favoriteIds)
				{
					if (list.get(i).getId() == id)
					{
						isFavorite = true;
						break;
					}
				}
				if (!isFavorite)
				{
					list.remove(i);
				}
			}
			break;
		case 3:
			for (int i = list.size() - 1; i >= 0; i--)
			{
				if (!list.get(i).isPro())
				{
					list.remove(i);
				}
			}
			break;
		case 4:
			for (int i = list.size() - 1; i >= 0; i--)
			{
				if (!list.get(i).isVr())
				{
					list.remove(i);
				}
			}
			break;
		case 5:
			for (int i = list.size() - 1; i >= 0; i--)
			{
				// Mode 5 keeps only photos whose category equals filterId, which is 0 unless
				// assigned.
				if (list.get(i).getCategoryId() != filterId)
				{
					list.remove(i);
				}
			}
			break;
		case 6:
			// Modes 6 and 7 build a new list through predicates that receive this fragment.
			List<PhotoModel> users = list.stream()
					.filter(new PhotoTagPredicate2(this))
					.collect(Collectors.toList());
			return users;
		case 7:
			return list.stream()
					.filter(new PhotoTagPredicate(this))
					.collect(Collectors.toList());
		case 8:
			// When favoriteIds is null, mode 8 returns every photo.
			if (this.favoriteIds != null)
			{
				for (int i = list.size() - 1; i >= 0; i--)
				{
					boolean isFavorite = false;
					for (int id : this.favoriteIds)
					{
						if (list.get(i).getId() == id)
						{
							isFavorite = true;
							break;
						}
					}

					if (!isFavorite)
					{
						list.remove(i);
					}
				}
			}
			break;
		}
		return list;
	}

	public final View getLoadingView(RecyclerBaseFragment.LoadingState state)
	{
		// Only the progress-bar and swipe-refresh states get the swipe layout as the progress
		// view; any other state passes null.
		if (state != RecyclerBaseFragment.LoadingState.PROGRESS_BAR && state != RecyclerBaseFragment.LoadingState.SWIPE_REFRESH)
		{
			return null;
		}
		return swipeRefreshLayout;
	}

	public final void updateTitle()
	{
		// A non-blank customTitle takes priority; otherwise modes 1 to 4 have their own strings
		// and every other mode shows the all-photos title.
		if (customTitle == null || customTitle.trim().isEmpty())
		{
			switch (mode)
			{
			case 1:
				title.setText(R.string.tag_shuffle);
				break;
			case 2:
				title.setText(R.string.tag_favorite);
				break;
			case 3:
				title.setText(R.string.tag_premium);
				break;
			case 4:
				title.setText(R.string.tag_vr);
				break;
			default:
				title.setText(R.string.tag_photos_all);
				break;
			}
		}
		else
		{
			title.setText(customTitle);
		}
	}


	@Override
	public final void onRefresh()
	{
		// The adapter is emptied and marked as not fully loaded before reloading; the
		// SWIPE_REFRESH state makes getLoadingView return the swipe layout.
		adapter.clear();
		adapter.allLoaded = false;
		setLoadingState(RecyclerBaseFragment.LoadingState.SWIPE_REFRESH);
	}

	@OnClick(R.id.back)
	public void onBackClick()
	{
		FirebaseAnalytics analytics = activity.getAnalytics();
		if (analytics != null)
		{
			analytics.logEvent("photo_list_back", null);
		}
		activity.onBackPressed();
	}

	@Override
	public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		return inflater.inflate(R.layout.fragment_photo_series, container, false);
	}

	@Override
	public final void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Paired with unregister in onDestroy, so the registration spans the fragment's lifetime
		// rather than its view's.
		EventBus.getDefault().register(this);
	}

	@Override
	public final void onDestroy()
	{
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	@Override
	public final void onViewCreated(@NonNull View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		// The enter transition is held back until the posted ListTransitionStarter runs from the
		// view's queue.
		postponeEnterTransition();
		view.post(new ListTransitionStarter(this));

		FirebaseAnalytics analytics = activity.getAnalytics();
		// Analytics logs the argument's type when arguments exist and the field otherwise. The
		// field is then overwritten, becoming 0 if the key is absent.
		int currentMode = getArguments() != null ? getArguments().getInt("type", 0) : mode;
		if (analytics != null)
		{
			Bundle bundle = new Bundle();
			bundle.putInt("type", currentMode);
			analytics.logEvent("photo_list_show", bundle);
		}

		if (getArguments() != null)
		{
			mode = getArguments().getInt("type", 0);
		}
		try
		{
			// A collapsed state remembered by the tracker is reapplied to the new app bar before
			// the tracker listens for offsets again; any exception is ignored.
			if (appBarState.mCurrentState == AppBarStateTracker.STATE_COLLAPSED)
			{
				appBarLayout.setExpanded(false);
			}
			appBarLayout.addOnOffsetChangedListener(appBarState);
		}
		catch (Exception ignored)
		{
		}

		premiumTopView.update(activity, "photo");

		title.setText("");

		// The title, cleared above, is filled right away only when no progress is shown.
		if (!tryShowProgress())
		{
			updateTitle();
		}
	}

	@Override
	public final EmptyViewHelper.EmptyViewState createNoInternetState()
	{
		return new EmptyViewHelper.EmptyViewState(getString(R.string.text_no_internet), getString(R.string.text_load_again));
	}

	@Override
	public final void onConnectionStateChanged(EmptyViewHelper.EmptyViewType viewType)
	{
		if (viewType == EmptyViewHelper.EmptyViewType.EMPTY)
		{
			// An EMPTY state swaps this screen for a shuffle-mode list.
			activity.replaceFragment(newInstance(1));
		}
		else
		{
			super.onConnectionStateChanged(viewType);
		}
	}

	@Override
	public final EmptyViewHelper.EmptyViewState createEmptyState()
	{
		switch (mode)
		{
		// Favorites mode gets its own empty texts; the other modes use the base empty state.
		case 2:
			return new EmptyViewHelper.EmptyViewState(getString(R.string.text_empty_view_favorites), getString(R.string.text_discover_artworks), 0);
		default:
			return super.createEmptyState();
		}
	}
}
