/*
 * Shows a paged list of stories with a current-of-total counter, and falls back to the empty-view
 * helper when there are no stories or loading fails. onViewCreated sets up the pager, then either
 * reattaches an adapter kept from an earlier view or calls loadStories. loadStories uses stories
 * cached on the activity's subscription helper when it has them. Otherwise it requests them and
 * caches the result. Both routes end in showStories, which builds the adapter and calls
 * updatePageIndicator. Network callbacks check viewReady because they can arrive after the view is
 * gone.
 */
package com.zendania.android.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.CompositePageTransformer;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import app.view.DisplayHelper;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.zendania.android.R;
import com.zendania.android.adapter.pager.StoriesPagerAdapter;
import com.zendania.android.model.stories.StoryModel;
import com.zendania.android.ui.UserActivity;
import com.zendania.android.ui.view.PremiumTopView;

import app.ui.BaseFragment;

import app.prefs.TimePrefs;

import dialog.HintDialog;

import java.util.List;

import app.ui.callbacks2.StoriesPageTransformer;

import net.rentarex.RequestBuilder;

import task.ResponseCallback;

import data.ResponseModel;

import emptyview.EmptyViewHelper;

public class StoriesFragment extends BaseFragment<UserActivity> {
  /**
   * This is the page index the counter shows after a new adapter is set; it is displayed
   * one-based, so 0 appears as 1.
   */
  public static final int INITIAL_PAGE = 0;

  @BindView(R.id.premiumTopView) public PremiumTopView premiumTopView;
  @BindView(R.id.pager) public ViewPager2 pager;
  @BindView(R.id.progress) public View progress;
  @BindView(R.id.pageCurrent) public TextView pageCurrent;
  @BindView(R.id.pageAll) public TextView pageAll;
  @BindView(R.id.layoutPager) public View layoutPager;
  @BindView(R.id.layoutPagerIndicator) public View layoutPagerIndicator;
  @BindView(R.id.emptyLayout) public ViewGroup emptyLayout;

  /**
   * The adapter is kept across view recreation so onViewCreated can reattach it without a new
   * request.
   */
  public StoriesPagerAdapter adapter;

  public final void loadStories() {
    if (activity.getSubscriptionHelper().hasStories()) {
      showStories(activity.getSubscriptionHelper().getStories());
    } else {
      RequestBuilder request = DisplayHelper.storiesRequest("all");
      request.setProgressView(progress);
      request.execute(new ResponseCallback<StoryModel>(StoryModel.class) {
            @Override
            public final void onFailure() {
              // Failure and error get identical handling: the pager and its counter are hidden and
              // the error state is shown.
              if (viewReady) {
                layoutPager.setVisibility(View.GONE);
                layoutPagerIndicator.setVisibility(View.GONE);
                emptyViewHelper.showError();
              }
            }

            @Override
            public final void onError() {
              if (viewReady) {
                layoutPager.setVisibility(View.GONE);
                layoutPagerIndicator.setVisibility(View.GONE);
                emptyViewHelper.showError();
              }
            }

            @Override
            public final void onStart() {
              if (viewReady) {
                emptyViewHelper.hide();
              }
            }

            @Override
            public final void onSuccess(List<StoryModel> models, ResponseModel response) {
              if (!viewReady) return;

              showStories(models);
              // The stories are cached after display so later loadStories calls skip the network.
              activity.getSubscriptionHelper().setStories(models);
            }
          });
    }
  }

  public final void showStories(List<StoryModel> models) {
    // A null list and an empty list both count as no stories and show the empty state instead of a
    // pager.
    if (models == null || models.isEmpty()) {
      layoutPager.setVisibility(View.GONE);
      layoutPagerIndicator.setVisibility(View.GONE);
      emptyViewHelper.showEmpty();
    } else {
      adapter = new StoriesPagerAdapter(activity, models);
      pager.setAdapter(adapter);
      updatePageIndicator();
    }
  }

  public final void updatePageIndicator() {
    // Example: five stories give pageAll "5" and pageCurrent "1"; onPageSelected updates the
    // current number later.
    pageAll.setText(String.valueOf(adapter.getItemCount()));
    pageCurrent.setText(String.valueOf(INITIAL_PAGE + 1));
    layoutPager.setVisibility(View.VISIBLE);
    layoutPagerIndicator.setVisibility(View.VISIBLE);
    try {
      // Child 0 is the pager's inner scrolling view; turning off over-scroll removes its edge
      // glow.
      pager.getChildAt(0).setOverScrollMode(View.OVER_SCROLL_NEVER);
    } catch (Exception e) {
      // ignored: the pager's inner view may be missing
    }
  }

  @Override
  public final boolean isLibraryScreen() {
    return true;
  }

  @Override
  public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_stories, container, false);
  }

  @Override
  public final void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    FirebaseAnalytics analytics = activity.getAnalytics();
    if (analytics != null) {
      analytics.logEvent("stories_list_show", null);
    }

    premiumTopView.update(activity, "story");

    // Padding and children are left unclipped so neighbouring pages can be drawn beside the
    // current one; the offscreen limit keeps three alive on each side.
    pager.setClipToPadding(false);
    pager.setClipChildren(false);
    pager.setOffscreenPageLimit(3);
    // The margin transform and the story transform are combined because the pager takes a single
    // transformer.
    CompositePageTransformer compositePageTransformer = new CompositePageTransformer();
    MarginPageTransformer marginPageTransformer = new MarginPageTransformer(getResources().getDimensionPixelOffset(R.dimen.size_0));
    compositePageTransformer.addTransformer(marginPageTransformer);
    StoriesPageTransformer storiesPageTransformer = new StoriesPageTransformer();
    compositePageTransformer.addTransformer(storiesPageTransformer);
    pager.setPageTransformer(compositePageTransformer);
    pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
      @Override
      public final void onPageSelected(int position) {
        // position is zero-based, so the first page reads 1.
        pageCurrent.setText(String.valueOf(position + 1));
      }
    });

    // An adapter that survives from a previous view is reattached without reloading; otherwise
    // stories come from the cache or the network.
    if (adapter != null && adapter.getItemCount() > 0) {
      pager.setAdapter(adapter);
      updatePageIndicator();
    } else {
      loadStories();
    }

    // The hint dialog appears only once: the timestamp saved under this key suppresses it on later
    // visits.
    if (!TimePrefs.hasTimestamp(activity, "15EVENT_FOR_HINT_STORIES_OPENED")) {
      new HintDialog(activity).show();
      TimePrefs.saveTimestamp(activity, "15EVENT_FOR_HINT_STORIES_OPENED");
    }
  }

  @Override
  public final EmptyViewHelper.EmptyViewState createNoInternetState() {
    return new EmptyViewHelper.EmptyViewState(getString(R.string.text_no_internet), getString(R.string.text_load_again));
  }

  @Override
  public final void onConnectionStateChanged(EmptyViewHelper.EmptyViewType type) {
    // Only a connection change triggers a reload; other empty-view types are ignored.
    if (type == EmptyViewHelper.EmptyViewType.CONNECTION) {
      loadStories();
    }
  }

  @Override
  public final ViewGroup getEmptyViewContainer() {
    return emptyLayout;
  }

  @Override
  public final EmptyViewHelper.EmptyViewState createEmptyState() {
    return new EmptyViewHelper.EmptyViewState(getString(R.string.text_empty_view_default));
  }

  @Override
  public final int getLayoutResId() {
    return 3;
  }
}
