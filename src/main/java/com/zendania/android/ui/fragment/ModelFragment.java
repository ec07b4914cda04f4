/*
 * Shows one model's page: its image, title, description and up to five link buttons, with the
 * model's photos listed in the inherited recycler adapter. The model comes from the fragment
 * arguments; if the arguments carry none, it is fetched from the "models" endpoint by modelId
 * through ModelLoadCallback. Photos come from the NavigationHelper's cached collection when that
 * reports loaded, and otherwise from a "photos" request. Link clicks log analytics, then send
 * non-pro users to the subscription screen and open the URL for pro users. The fragment registers
 * with EventBus in onCreate and unregisters in onDestroy, so those two calls must stay paired.
 */
package com.zendania.android.ui.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.PopupMenu;
import param.ShowWhenLoaded;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.zendania.android.R;
import com.zendania.android.adapter.recycler.PhotoGalleryAdapter;
import com.zendania.android.model.ModelModel;
import com.zendania.android.model.PhotoModel;
import com.zendania.android.ui.UserActivity;
import com.zendania.android.ui.base.PhotoRecyclerBaseFragment;
import com.zendania.android.ui.base.RecyclerBaseFragment;
import com.zendania.android.ui.fragment.subscription.SubscriptionFragment;

import androidx.transition.Transition;
import androidx.transition.TransitionListenerAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

import app.ui.callbacks2.ModelDismissListener;
import app.ui.callbacks2.ModelLoadCallback;
import app.ui.callbacks2.ModelMenuListener;

import helpers.NavigationHelper;

import task.ResponseCallback;

import data.ResponseModel;

import app.prefs.AppPrefs;
import app.share.AppBarStateTracker;
import app.share.IntentHelper;

import net.rentarex.ApiClient;
import net.rentarex.RequestBuilder;

import org.greenrobot.eventbus.EventBus;

import config.RemoteConfig;

import filters.PhotoModelFilter;

import imageviewer.ImageViewer;

import adapters.BaseItemAdapter;

import emptyview.EmptyViewHelper;

public class ModelFragment extends PhotoRecyclerBaseFragment {
	public static final int NO_POSITION = 0;

	@BindView(R.id.emptyViewContainer)
	public ViewGroup     emptyViewContainer;
	@BindView(R.id.buttonIN)
	public TextView      buttonIN;
	@BindView(R.id.buttonFB)
	public TextView      buttonFB;
	@BindView(R.id.buttonPT)
	public TextView      buttonPT;
	@BindView(R.id.buttonOF)
	public TextView      buttonOF;
	@BindView(R.id.buttonOther)
	public TextView      buttonOther;
	@BindView(R.id.bgAvatar)
	public View          bgAvatar;
	@BindView(R.id.photosTitle)
	public TextView      photosTitle;
	@BindView(R.id.progress)
	public ProgressBar   progress;
	@BindView(R.id.description)
	public TextView      description;
	@BindView(R.id.title)
	public TextView      title;
	@BindView(R.id.image)
	public SimpleDraweeView image;
	@BindView(R.id.coordinator)
	public CoordinatorLayout coordinator;
	/**
	 * Read from the "modelId" argument, defaulting to 0; used for the show event and for fetching
	 * the model when no model object was passed.
	 */
	public       int         modelId;
	/**
	 * Null when the arguments carry no model object; the image and link click handlers return
	 * early in that case.
	 */
	public ModelModel model;

	/**
	 * Handles item clicks for the popup built in onShareClick.
	 */
	public final ModelMenuListener popupMenuListener = new ModelMenuListener(this);
	/**
	 * Lives on the fragment rather than the view, so its collapsed state survives view recreation
	 * and is reapplied in onViewCreated.
	 */
	public AppBarStateTracker appBarOffsetListener = new AppBarStateTracker();

	@Override
	public void setLoadingState(final RecyclerBaseFragment.LoadingState state)  {
		if (state == RecyclerBaseFragment.LoadingState.SWIPE_REFRESH) {
			((PhotoGalleryAdapter) adapter).clear();
			loadPhotos();
		} else {
			loadPhotos();
		}
	}

	@Override
	public BaseItemAdapter createAdapter() {
		return new PhotoGalleryAdapter(activity, 0);
	}

	public void loadPhotos() {
		if (((UserActivity) activity).getNavigationHelper().isLoaded()) {
			// Photos are already loaded: show this model's ones without a request
			if (swipeRefreshLayout != null) {
				// No request runs in this branch to stop the swipe spinner, so it is stopped here.
				swipeRefreshLayout.setRefreshing(false);
			}

			NavigationHelper helper = ((UserActivity) activity).getNavigationHelper();
			final int modelId = model.getId();
			Collection<PhotoModel> all = helper.getPhotos();
			// A null cached collection is passed on as null, which showPhotos turns into the empty
			// view.
			showPhotos(all == null ? null : all.stream().filter(new PhotoModelFilter(modelId)).collect(Collectors.toList()));
		} else {
			final int id = model.getId();
			RequestBuilder builder = ApiClient.get("photos");
			builder.addParamObject(id, "model_id");
			builder.addParamObject(0, "per-page");
			// Unlike the cached branch, this branch does not stop the spinner itself; the refresh
			// layout is handed to the request instead.
			builder.model.refreshLayout = swipeRefreshLayout;

			builder.execute(new ResponseCallback<PhotoModel>(PhotoModel.class) {
				@Override
				public void onFailure() {
					// The response can arrive after the view is gone, when bound fields are null;
					// skipping avoids touching them.
					if (!viewReady) {
						return;
					}
					// Failure and connection error both fall back to the empty view, the same as
					// an empty result.
					showPhotos(null);
				}

				@Override
				public void onConnectionError() {
					if (!viewReady) {
						return;
					}
					showPhotos(null);
				}

				@Override
				public void onSuccess(final List<PhotoModel> data, final ResponseModel response) {
					if (!viewReady) {
						return;
					}

					showPhotos(data);
				}
			});
		}
	}

	public void showPhotos(List<PhotoModel> data) {
		// An empty list is treated like null. A non-empty one is appended to the adapter and hides
		// both the photos title and the empty container.
		if (data != null && data.size() > 0) {
			((PhotoGalleryAdapter) adapter).addItems(data);
			photosTitle.setVisibility(View.GONE);
			emptyViewContainer.setVisibility(View.GONE);
		} else {
			emptyViewContainer.setVisibility(View.VISIBLE);
			EmptyViewHelper.EmptyViewState state
					= new EmptyViewHelper.EmptyViewState(getString(R.string.text_empty_view_default));
			state.setType(EmptyViewHelper.EmptyViewType.EMPTY);
			new EmptyViewHelper(activity,
					emptyViewContainer,
					state,
					null,
					null,
					R.style.TextViewEmptyView,
					null).showEmpty();
		}
	}

	@Override
	public ViewGroup getEmptyViewContainer() {
		// The base class gets the coordinator and a load-error state, while showPhotos uses the
		// separate emptyViewContainer with the default empty text.
		return coordinator;
	}

	@Override
	public EmptyViewHelper.EmptyViewState createEmptyState() {
		return new EmptyViewHelper.EmptyViewState(getString(R.string.text_error_load_backstage));
	}

	/**
	 * Description falls back from full description to short description to a placeholder, and
	 * whitespace-only text counts as missing. For example, full "  " with short "Hi " shows "Hi".
	 */
	public void bindModel(@NonNull ModelModel model) {
		image.setImageURI(model.getImage());
		title.setText(model.getTitle().trim());
		if (model.getFullDescription() != null && !model.getFullDescription().trim().isEmpty()) {
			description.setText(model.getFullDescription().trim());
		} else if (model.getDescription() != null && !model.getDescription().trim().isEmpty()) {
			description.setText(model.getDescription().trim());
		} else {
			description.setText(R.string.post_empty_description);
		}

		// Pro users see the buttons without their compound icons; the padding is zeroed so no gap
		// is left where the icon was.
		if (AppPrefs.isPro(activity)) {
			buttonIN.setCompoundDrawablePadding(0);
			buttonIN.setCompoundDrawables(null, null, null, null);
			buttonFB.setCompoundDrawablePadding(0);
			buttonFB.setCompoundDrawables(null, null, null, null);
			buttonPT.setCompoundDrawablePadding(0);
			buttonPT.setCompoundDrawables(null, null, null, null);
			buttonOF.setCompoundDrawablePadding(0);
			buttonOF.setCompoundDrawables(null, null, null, null);
			buttonOther.setCompoundDrawablePadding(0);
			buttonOther.setCompoundDrawables(null, null, null, null);
		}

		RemoteConfig remoteConfig = ((UserActivity) activity).getRemoteConfig();
		boolean isLinksShort = false;
		// Any failure reading the flag leaves it false, so every link with a URL stays visible.
		try {
			isLinksShort = remoteConfig.getBoolean("link_s_mode");
		} catch (Exception e) {
			// keep showing all links
		}

		// Instagram and Facebook show whenever their URL is non-blank; the other three are also
		// hidden when the flag is true. With the flag true and all URLs set, only two buttons
		// show.
		buttonIN.setVisibility(model.getUrlInstagram() != null && !model.getUrlInstagram().trim().isEmpty() ? View.VISIBLE : View.GONE);
		buttonFB.setVisibility(model.getUrlFacebook() != null && !model.getUrlFacebook().trim().isEmpty() ? View.VISIBLE : View.GONE);
		buttonPT.setVisibility(model.getUrlPatreon() != null && !model.getUrlPatreon().trim().isEmpty() && !isLinksShort ? View.VISIBLE : View.GONE);
		buttonOF.setVisibility(model.getUrlOnlyfans() != null && !model.getUrlOnlyfans().trim().isEmpty() && !isLinksShort ? View.VISIBLE : View.GONE);
		buttonOther.setVisibility(model.getUrlOther() != null && !model.getUrlOther().trim().isEmpty() && !isLinksShort ? View.VISIBLE : View.GONE);

		// onButtonClick reads these tags into analytics names, for example "patreon" becomes
		// "model_button_patreon_click".
		buttonIN.setTag("instagram");
		buttonFB.setTag("facebook");
		buttonPT.setTag("patreon");
		buttonOF.setTag("onlyfans");
		buttonOther.setTag("other");

		tryShowProgress();
	}

	@Override
	public void onAttach(@NonNull final Context context) {
		// Transition casts or lookups that fail are swallowed, leaving the fragment without those
		// listeners.
		super.onAttach(context);

		try {
			final Transition transition
					= (Transition) getSharedElementEnterTransition();
			if (transition != null) {
				transition.addListener(new TransitionEndListener());
			}
		} catch (Exception e) {
		}

		try {
			final Transition transition
					= (Transition) getSharedElementReturnTransition();
			if (transition != null) {
				transition.addListener(new TransitionListenerAdapter() {
					@Override
					public void onTransitionEnd(@NonNull final Transition transition) {
						try {
							// Hides the app bar and list when the return transition finishes;
							// errors such as already-cleared views are ignored.
							appBarLayout.setVisibility(View.INVISIBLE);
							swipeRefreshLayout.setVisibility(View.INVISIBLE);
						} catch (Exception ignored) {
						}
					}
				});
			}
		} catch (Exception ignored) {
		}
	}

	@OnClick
	public void onBackClick() {
		FirebaseAnalytics analytics = ((UserActivity) activity).getAnalytics();
		if (analytics != null) {
			analytics.logEvent("post_back_click", null);
		}

		((UserActivity) activity).onBackPressed();
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EventBus.getDefault().register(this);
	}

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Bundle args = getArguments();
		if (args != null) {
			modelId = getArguments().getInt("modelId", 0);
			model = (ModelModel) args.getSerializable(ModelModel.class.getName());
		}

		// The layout is inflated without attaching it; the fragment machinery attaches the
		// returned view.
		View view = inflater.inflate(R.layout.fragment_model, container, false);

		return view;
	}

	@Override
	public void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	@OnClick
	public void onImageClick() {
		FirebaseAnalytics analytics = ((UserActivity) activity).getAnalytics();
		if (analytics != null) {
			analytics.logEvent("model_image_click", null);
		}

		if (model == null) {
			return;
		}
		List<String> images = new ArrayList<>();
		images.add(model.getImage());
		// Black status bar for the full-screen viewer; the previous color is handed to the dismiss listener
		int previousColor = ((UserActivity) activity).getWindow().getStatusBarColor();
		((UserActivity) activity).getWindow().setStatusBarColor(Color.BLACK);
		// The viewer gets a one-item list holding only the model's main image, with zoom and
		// swipe-to-dismiss enabled.
		ImageViewer.Builder<String> viewerBuilder = new ImageViewer.Builder<>(activity, images);
		viewerBuilder.zoomingAllowed = true;
		viewerBuilder.swipeToDismissAllowed = true;
		viewerBuilder.dismissListener = new ModelDismissListener(this, previousColor);
		viewerBuilder.show();
	}

	@Override
	public void onPause() {
		super.onPause();
		// bgAvatar is hidden while paused and shown again in onResume.
		bgAvatar.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onResume() {
		super.onResume();
		bgAvatar.setVisibility(View.VISIBLE);
	}

	@OnClick
	public void onShareClick(View view) {
		FirebaseAnalytics analytics = ((UserActivity) activity).getAnalytics();
		if (analytics != null) {
			analytics.logEvent("model_menu_click", null);
		}

		PopupMenu popup = new PopupMenu(activity, view);
		popup.inflate(R.menu.menu_post);
		popup.setOnMenuItemClickListener(popupMenuListener);
		popup.show();
	}

	@OnClick
	public void onButtonClick(View view) {
		try {
			FirebaseAnalytics analytics = ((UserActivity) activity).getAnalytics();
			if (analytics != null) {
				analytics.logEvent("model_button_click", null);
			}

			analytics = ((UserActivity) activity).getAnalytics();
			String buttonTag = (String) view.getTag();
			if (analytics != null) {
				analytics.logEvent("model_button_" + buttonTag + "_click", null);
			}
		} catch (Exception e) {
		}

		if (model == null) {
			return;
		}

		if (!AppPrefs.isPro(activity)) {
			UserActivity userActivity = (UserActivity) activity;
			userActivity.replaceFragment(SubscriptionFragment.create(userActivity, "model"));
			return;
		}

		switch (view.getId()) {
			case R.id.buttonIN:
				IntentHelper.openLink(activity, model.getUrlInstagram());
				break;
			case R.id.buttonFB:
				IntentHelper.openLink(activity, model.getUrlFacebook());
				break;
			case R.id.buttonPT:
				IntentHelper.openLink(activity, model.getUrlPatreon());
				break;
			case R.id.buttonOF:
				IntentHelper.openLink(activity, model.getUrlOnlyfans());
				break;
			case R.id.buttonOther:
				IntentHelper.openLink(activity, model.getUrlOther());
				break;
		}
	}

	@Override
	public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// The show event uses modelId from the arguments, which is 0 when none were given, even if
		// a model object was passed.
		FirebaseAnalytics analytics = ((UserActivity) activity).getAnalytics();
		final int id = modelId;
		if (analytics != null) {
			Bundle bundle = new Bundle();
			bundle.putInt("model_id", id);
			analytics.logEvent("model_show", bundle);
		}

		// A passed model binds at once; otherwise the request drives the progress bar and shows
		// the app bar once it loads.
		if (model != null) {
			bindModel(model);
		} else {
			RequestBuilder builder = ApiClient.get("models", modelId);
			builder.model.progressBar = progress;
			builder.addViewCallback(appBarLayout, new ShowWhenLoaded());
			builder.execute(new ModelLoadCallback(this, ModelModel.class));
		}

		try {
			// state 2: the app bar was left collapsed
			if (appBarOffsetListener.mCurrentState == AppBarStateTracker.STATE_COLLAPSED) {
				appBarLayout.setExpanded(false);
			}

			// The listener is registered on each new app bar view after the saved state is
			// reapplied; a null app bar is swallowed by the catch.
			appBarLayout.addOnOffsetChangedListener(appBarOffsetListener);
		} catch (Exception ignored) {
		}
	}
}
