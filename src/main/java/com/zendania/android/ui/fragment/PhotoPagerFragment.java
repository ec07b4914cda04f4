/*
 * Shows a swipeable pager of photos that starts on the photo whose id was passed in, and drives
 * the premium, save and share buttons for the page in view. onViewCreated builds the adapter,
 * finds the start index and wires up the pager. Each page change sets currentIndex, relabels the
 * buttons through updateButtons and posts a PhotoChangeEvent. The save, share and zoom actions go
 * to the page fragment that adapter.fragments holds at the pager's current item. While the
 * fragment is started, it takes EventBus events that save, lock swiping, or open a full-screen
 * ImageViewer whose overlay labels mirror the pager's buttons.
 */
package com.zendania.android.ui.fragment;

import analytics.SwitchRunnable;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Layout;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.app.SharedElementCallback;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import app.pager.PhotoPagerAdapter;
import app.prefs.AppPrefs;
import app.share.ViewClickUtils;
import tasks.QueryBucketsTask;
import app.glue.MenuClickHandler;
import app.ui.BaseFragment;
import app.ui.callbacks2.PagerDialogListener;
import app.ui.callbacks2.PagerTransitionStarter;
import drawable.TextDrawable;
import imageviewer.ImageViewer;
import listeners.OverlayClickListener;
import viewer.ImageViewerCallback;

import events.FullScreenEvent;
import events.PhotoChangeEvent;
import events.SaveRequestEvent;
import events.ScrollLockEvent;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.zendania.android.R;
import com.zendania.android.model.PhotoModel;
import com.zendania.android.ui.UserActivity;
import com.zendania.android.ui.fragment.subscription.SubscriptionFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PhotoPagerFragment extends BaseFragment<UserActivity> {
  /**
   * The photoId used when no arguments are set; any id that matches no photo also makes the pager
   * start at index 0.
   */
  public static final int DEFAULT_PHOTO_ID = 0;

  /**
   * Factory for creating a simple {@code PhotoPagerFragment} instance from photo id.
   *
   * @param photoId photo id
   * @return new {@code PhotoPagerFragment} instance.
   */
  public static PhotoPagerFragment newInstanceById(int photoId) {
    // Only the id goes into the arguments and photos stays null, so the adapter gets a null list
    // and the start-index search in onViewCreated finds nothing and gives index 0.
    PhotoPagerFragment fragment = new PhotoPagerFragment();
    Bundle args = new Bundle();
    args.putSerializable("photoId", photoId);
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Factory for creating a advanced {@code PhotoPagerFragment} instance from photos list.
   *
   * @param photoId    photo id
   * @param photoModel photos
   * @return new {@code PhotoPagerFragment} instance.
   */
  public static PhotoPagerFragment newInstance(int photoId, @NonNull ArrayList<PhotoModel> photoModel) {
    PhotoPagerFragment fragment = new PhotoPagerFragment();
    Bundle bundle = new Bundle();
    bundle.putInt("photoId", photoId);
    fragment.setArguments(bundle);
    // The list is held in the field, not in the arguments Bundle, and it is handed to the adapter
    // in onViewCreated.
    fragment.photos = photoModel;
    return fragment;
  }

  @BindView(R.id.layout)
  public ViewGroup layout;
  @BindView(R.id.pager)
  public ViewPager2 pager;
  @BindView(R.id.proActionbar)
  public View proActionbar;
  @BindView(R.id.getPro)
  public TextView getPremium;
  @BindView(R.id.getProGradient)
  public View getProGradient;
  @BindView(R.id.share)
  public TextView share;
  @BindView(R.id.save)
  public TextView save;

  /**
   * Views of the full-screen overlay, assigned in openFullScreen; updateButtons copies the pager
   * buttons' texts into premiumLabel and saveLabel once both are set.
   */
  public TextView premiumLabel, saveLabel, shareLabel, openLabel;
  public View proActionBar;
  /**
   * Both are set in onViewCreated, from AppPrefs and from remote config, and both feed the
   * visibility rules in updateButtons.
   */
  public boolean isPremium = false, hidePrimaryOnFree = false;
  public int photoId = DEFAULT_PHOTO_ID;
  public PhotoPagerAdapter adapter;
  public List<PhotoModel> photos;
  /**
   * Position of the page in view; onPageSelected and the start-index search in onViewCreated set
   * it, and updateButtons reads it as an index into photos.
   */
  public int currentIndex;
  public ImageViewer imageViewer;

  public final ViewPager2.OnPageChangeCallback pageChangeListener = new ViewPager2.OnPageChangeCallback() {
    @Override
    public void onPageSelected(int position) {
      // Stored before updateButtons runs, because updateButtons reads it to pick the photo.
      currentIndex = position;
      updateButtons();
      try {
        // The size check skips the event when the position is past the end of the list, for
        // example position 3 in a list of 3 photos.
        if (photos != null && photos.size() > position) {
          EventBus.getDefault().post(new PhotoChangeEvent(photos.get(position)));
        }
      } catch (Exception e) {
      }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
  };

  public final MenuClickHandler menuItemListener = new MenuClickHandler(this);

  public final void updateButtons() {
    // With no photos there is nothing to label, so the button texts stay as the layout or an
    // earlier call left them.
    if (photos == null || photos.isEmpty()) {
      return;
    }
    PhotoModel photo = photos.get(currentIndex);
    // The four cases from isVr and isPro pick the remote-config key for the primary text. For
    // example, a VR photo that is not pro reads photo_primary_button_vr and its save button shows
    // vr_open, while a non-VR photo keeps the save label.
    if (photo.isVr() && !photo.isPro()) {
      String vr = this.activity.getRemoteConfig().getString("photo_primary_button_vr");
      this.getPremium.setText(vr);
      this.save.setText(R.string.vr_open);
    } else if (photo.isVr() && photo.isPro()) {
      String wr_pro = this.activity.getRemoteConfig().getString("photo_primary_button_vr_premium");
      this.getPremium.setText(wr_pro);
      this.save.setText(R.string.vr_open);
    } else if (!photo.isVr() && photo.isPro()) {
      String pro = this.activity.getRemoteConfig().getString("photo_primary_button_premium");
      this.getPremium.setText(pro);
      this.save.setText(R.string.save);
    } else {
      String np = this.activity.getRemoteConfig().getString("photo_primary_button");
      this.getPremium.setText(np);
      this.save.setText(R.string.save);
    }
    // Premium users never see the primary button; free users lose it only when
    // hide_photo_primary_button_onfree is on and the photo is not pro.
    if (this.isPremium) {
      this.getPremium.setVisibility(View.GONE);
      this.getProGradient.setVisibility(View.GONE);
    } else if (this.hidePrimaryOnFree && !photo.isPro()) {
      this.getPremium.setVisibility(View.GONE);
      this.getProGradient.setVisibility(View.GONE);
    } else {
      this.getPremium.setVisibility(View.VISIBLE);
      this.getProGradient.setVisibility(View.VISIBLE);
    }
    try {
      // Copies the final pager texts into the overlay labels, so it has to run after the texts
      // above are set.
      if (this.premiumLabel != null && this.saveLabel != null) {
        this.premiumLabel.setText(this.getPremium.getText());
        this.saveLabel.setText(this.save.getText());
      }
      if (photo.isVr()) {
        this.openLabel.setText(R.string.label_open_360);
        this.openLabel.setVisibility(View.VISIBLE);
      } else {
        this.openLabel.setText(R.string.label_subscribe_photo);
        // For a non-VR photo, the subscribe label shows only to a free user looking at a pro
        // photo.
        this.openLabel.setVisibility((this.isPremium || !photo.isPro()) ? View.GONE : View.VISIBLE);
      }
    } catch (Exception e) {
    }
  }

  @OnClick
  public void onBackClick() {
    FirebaseAnalytics firebaseAnalytics = this.activity.getAnalytics();
    if (firebaseAnalytics != null) {
      firebaseAnalytics.logEvent("photo_back_click", null);
    }
    activity.onBackPressed();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    if (getArguments() != null) {
      // Read here, before inflation, so that onViewCreated sees the id; without arguments photoId
      // keeps its default.
      photoId = getArguments().getInt("photoId", 0);
    }
    return inflater.inflate(R.layout.fragment_photo_pager, container, false);
  }

  @Override
  public void onDestroyView() {
    try {
      // Unregistering the callback and detaching the adapter stop them from holding on to the
      // destroyed view; the adapter field itself is kept and reused when the view is created
      // again.
      this.pager.unregisterOnPageChangeCallback(this.pageChangeListener);
      this.pager.setAdapter(null);
    } catch (Exception e) {
    }
    super.onDestroyView();
  }

  @OnClick
  public void onGetPremiumClick() {
    FirebaseAnalytics firebaseAnalytics = this.activity.getAnalytics();
    if (firebaseAnalytics != null) {
      firebaseAnalytics.logEvent("photo_get_premium_click", null);
    }
    activity.replaceFragment(SubscriptionFragment.create(activity, "photo"));
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onNeedSave(SaveRequestEvent ignored) {
    // The event carries no view, so the save runs without the step that disables the button.
    onSaveClick(null);
  }

  @OnClick
  public void onOverflowClick(View view) {
    // A new popup is built on each click, and its item clicks go to the shared menuItemListener.
    PopupMenu popup = new PopupMenu(activity, view);
    popup.inflate(R.menu.menu_photo);
    popup.setOnMenuItemClickListener(menuItemListener);
    // The menu is shown only if it is not already showing, anchored to the clicked view.
    popup.show();
  }

  @OnClick
  public void onSaveClick(View view) {
    try {
      // Assumes adapter.fragments is indexed by pager position and holds a PhotoFragment at that
      // position; a failed cast or index ends the method through the catch.
      final PhotoFragment fragment = (PhotoFragment) adapter.fragments.get(pager.getCurrentItem());
      // VR photos open zoom instead of saving, free users go to the subscription screen, and pro
      // users get the save run as a pending action with id R.id.save.
      if (fragment.photo.isVr()) {
        fragment.onZoomClick();
      } else if (!AppPrefs.isPro(fragment.activity)) {
        ((UserActivity) fragment.activity).replaceFragment(
            SubscriptionFragment.create((UserActivity) fragment.activity, "photo"));
      } else {
        fragment.pendingActionId = R.id.save;
        fragment.performPendingAction();
      }
      FirebaseAnalytics firebaseAnalytics = this.activity.getAnalytics();
      if (firebaseAnalytics != null) {
        firebaseAnalytics.logEvent("photo_features_save", null);
      }

      if (view != null) {
        // Runs only on the click path: it disables the button and posts a SwitchRunnable to run on
        // it 777 ms later.
        view.setEnabled(false);
        view.postDelayed(new SwitchRunnable(1, view), 777);
      }
    } catch (Exception e) {
    }
  }

  @OnClick
  public void onShareClick(View view) {
    try {
      PhotoFragment fragment = (PhotoFragment) adapter.fragments.get(pager.getCurrentItem());
      fragment.share();
      FirebaseAnalytics firebaseAnalytics = activity.getAnalytics();
      if (firebaseAnalytics != null) {
        firebaseAnalytics.logEvent("photo_share_start", null);
      }
      if (view != null) {
        view.setEnabled(false);
        view.postDelayed(new SwitchRunnable(1, view), 777);
      }
    } catch (Exception e) {
    }
  }

  @Override
  public void onStart() {
    super.onStart();
    // Subscriptions are live only between onStart and onStop, so events posted while the fragment
    // is stopped do not reach it.
    EventBus.getDefault().register(this);
  }

  @Override
  public void onStop() {
    super.onStop();
    EventBus.getDefault().unregister(this);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onSwipeDisabled(ScrollLockEvent event) {
    try {
      // A lock event with disabled set turns off user swiping; page changes made in code still
      // work.
      this.pager.setUserInputEnabled(!event.disabled);
    } catch (Exception e) {
    }
  }

  @Override
  public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    FirebaseAnalytics firebaseAnalytics = activity.getAnalytics();
    int logPhotoId = photoId;
    if (firebaseAnalytics != null) {
      Bundle bundle = new Bundle();
      bundle.putInt("photo_id", logPhotoId);
      firebaseAnalytics.logEvent("photo_pager_show", bundle);
    }

    // Holds back the shared-element enter transition until PagerTransitionStarter runs later from
    // the pager's message queue.
    postponeEnterTransition();
    isPremium = AppPrefs.isPro(activity);

    hidePrimaryOnFree = activity.getRemoteConfig().getBoolean("hide_photo_primary_button_onfree");

    // proActionbar is hidden in both branches.
    if (isPremium) {
      getPremium.setVisibility(View.GONE);
      getProGradient.setVisibility(View.GONE);
      proActionbar.setVisibility(View.GONE);
    } else {
      getPremium.setVisibility(View.VISIBLE);
      getProGradient.setVisibility(View.VISIBLE);
      proActionbar.setVisibility(View.GONE);
    }
    share.setText(R.string.share);
    // Created only once per fragment instance, so a recreated view reuses the same adapter and its
    // fragments.
    if (adapter == null) {
      adapter = new PhotoPagerAdapter(this, photos, photoId);
    }
    // With state saving off, the pager does not restore its own position and currentIndex chooses
    // the page instead; an offscreen limit of 1 keeps one page ready on each side.
    pager.setSaveEnabled(false);
    pager.setOffscreenPageLimit(1);
    try {
      // A stored index of 1 or more is kept when the view is recreated; otherwise the page is
      // searched by id, so ids [5, 9, 12] with photoId 9 give index 1, and an id with no match
      // gives 0.
      if (currentIndex < 1) {
        int foundIndex = 0, currentPosition = photoId;
        if (photos != null) for (int i = 0; i < photos.size(); i++) {
          if (photos.get(i).getId() == currentPosition) {
            foundIndex = i;
            break;
          }
        }
        currentIndex = foundIndex;
      }
      pager.setAdapter(adapter);
      // Moves without a smooth scroll. The callback is registered after this call, so it does not
      // fire for the start page, and that is why updateButtons is called directly here.
      pager.setCurrentItem(currentIndex, false);
      updateButtons();
      pager.registerOnPageChangeCallback(pageChangeListener);
    } catch (Exception e) {
    }
    // Puts a gap the size of the size_16 dimension between pages while swiping.
    pager.setPageTransformer(new MarginPageTransformer(activity.getResources().getDimensionPixelOffset(R.dimen.size_16)));
    try {
      // Disable item prefetch and view caching of the pager's inner RecyclerView
      RecyclerView.LayoutManager layoutManager = ((RecyclerView) pager.getChildAt(0)).getLayoutManager();
      if (layoutManager != null && layoutManager.isItemPrefetchEnabled()) {
        layoutManager.setItemPrefetchEnabled(false);
      }
      RecyclerView rv = (RecyclerView) pager.getChildAt(0);
      if (rv != null) {
        rv.setItemViewCacheSize(0);
      }
    } catch (Exception ignore) {
    }
    // Posted so that it runs after this method has set the adapter and the start page.
    pager.post(new PagerTransitionStarter(this));
    if (photos != null) {
      // Set only when a photo list exists; the callback maps the first shared-element name to the
      // image view of the current page, so the transition lands on the photo in view.
      setEnterSharedElementCallback(new SharedElementCallback() {
        @Override
        public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
          try {
            // Locate the fragment shown on the current page.
            Fragment selectedPhotoFragment = (Fragment) adapter.fragments.get(pager.getCurrentItem());
            // The fragment may have no view yet
            View v = selectedPhotoFragment.getView();
            if (v == null) {
              return;
            }

            // Map the first shared element name to the image view.
            View imageView = v.findViewById(R.id.image);
            sharedElements.put(names.get(0), imageView);
          } catch (Exception e) {
          }
        }
      });
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void openFullScreen(FullScreenEvent event) {
    try {
      PhotoModel photo = event.photo;
      List<PhotoModel> items;
      // Without a list, the viewer shows only the event's photo; the copy keeps the viewer's list
      // apart from later changes to photos.
      if (this.photos != null && this.photos.size() > 0) {
        items = new ArrayList<>(this.photos);
      } else {
        items = new ArrayList<>();
        items.add(photo);
      }
      // indexOf compares with equals and returns -1 when the photo is not in a non-empty list.
      int index = items.indexOf(photo);
      // The layout is given as parent only for layout params; with attachToRoot false the view
      // stays detached until it is passed in as the overlay view.
      View imageViewerView = LayoutInflater.from(this.activity).inflate(R.layout.view_overlay_imageviewer, this.layout, false);
      premiumLabel = imageViewerView.findViewById(R.id.getPro);
      saveLabel = imageViewerView.findViewById(R.id.save);
      shareLabel = imageViewerView.findViewById(R.id.share);
      proActionBar = imageViewerView.findViewById(R.id.proActionbar);
      openLabel = imageViewerView.findViewById(R.id.label);
      // These are stored in fields so that updateButtons, called next, can copy the pager's button
      // texts into them.
      premiumLabel.setVisibility(isPremium ? View.GONE : View.VISIBLE);
      proActionBar.setVisibility(View.GONE);
      shareLabel.setText(R.string.share);
      updateButtons();
      // A text drawable used as the image shown when a photo fails to load; each change to its
      // text, alignment or size is followed by updateLayout so the layout is rebuilt.
      TextDrawable drawable = new TextDrawable(this.activity);
      String tx = getString(R.string.text_error_download_photo);
      drawable.text = tx != null ? tx : "";
      drawable.updateLayout();
      Layout.Alignment currentAlignment = drawable.alignment;
      Layout.Alignment alignment = Layout.Alignment.ALIGN_CENTER;
      if (currentAlignment != alignment) {
        drawable.alignment = alignment;
        drawable.updateLayout();
      }
      drawable.textColors = ColorStateList.valueOf(Color.WHITE);
      int color = drawable.textColors.getColorForState(drawable.getState(), Color.WHITE);
      if (drawable.paint.getColor() != color) {
        drawable.paint.setColor(color);
      }
      // Converts 16 sp with the display metrics, so a font scale factor of 2 gives 32 px.
      float pixelSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, drawable.resources.getDisplayMetrics());
      if (pixelSize != drawable.paint.getTextSize()) {
        drawable.paint.setTextSize(pixelSize);
        drawable.updateLayout();
      }

      Resources res = this.activity.getResources();
      GenericDraweeHierarchyBuilder builder = new GenericDraweeHierarchyBuilder(res);
      // The photo is fitted and centered, while the progress and failure images use CENTER_INSIDE
      // so they are never scaled up.
      builder.setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
      ScalingUtils.ScaleType scale = ScalingUtils.ScaleType.CENTER_INSIDE;
      builder.setProgressBarImage(ContextCompat.getDrawable(this.activity, R.drawable.fresco_progress_bar), scale);
      builder.setFailureImage(drawable, scale);
      ImageViewer.Builder<PhotoModel> viewerBuilder = new ImageViewer.Builder<>(this.activity, items);
      viewerBuilder.withDescriptorHooks(new QueryBucketsTask(this));
      // Paging in the viewer moves the pager along, so the page under it follows.
      viewerBuilder.setImageChangeListener(new PagerDialogListener(this));
      viewerBuilder.setOverlayView(imageViewerView);
      viewerBuilder.setHideStatusBar(true);
      viewerBuilder.applyWindowFlags();
      viewerBuilder.setZoomingAllowed(true);
      // Opens on the index of the tapped photo found above.
      viewerBuilder.setStartPosition(index);
      viewerBuilder.setHierarchy(builder);
      viewerBuilder.setPageMargin(this.activity.getResources().getDimensionPixelOffset(R.dimen.size_8));
      viewerBuilder.setOnDismissListener(new ImageViewerCallback(this));
      this.imageViewer = viewerBuilder.build();
      // One OverlayClickListener handles all five overlay views.
      ViewClickUtils.setClickListeners(new OverlayClickListener(2, this), premiumLabel, shareLabel, saveLabel, imageViewerView.findViewById(R.id.back), openLabel);
    } catch (Exception e) {
    }
  }
}
