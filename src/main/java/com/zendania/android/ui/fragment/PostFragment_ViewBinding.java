/*
 * Looks up every view that PostFragment needs in the layout passed to the constructor and stores
 * each one in the fragment's own fields. It also attaches ButterKnife debouncing click listeners
 * that call the fragment's handler methods. Each clicked view is also kept in a field of this
 * binding, so that unbind can detach its listener later. Call the constructor once after the
 * layout exists, then call unbind once when the views go away; a second unbind throws.
 */
package com.zendania.android.ui.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.zendania.android.R;
import com.zendania.android.ui.view.InformationView;
import com.zendania.android.ui.view.LockableScrollView;
import com.zendania.android.ui.view.PremiumView;

public class PostFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first thing in unbind; a null value here means the bindings
   * are already released.
   */
  public PostFragment target;

  /**
   * These view fields exist only so unbind can remove the click listeners. Some of them, such as
   * the back, back2, later and getPro views, have no matching field in the fragment.
   */
  public View viewImage;

  public View viewFavorite;

  public View viewVolume;

  public View viewFullscreen;

  public View viewOverflow;

  public View viewButton;

  public View viewShare;

  public View viewBack;

  public View viewBack2;

  public View viewLater;

  public View viewGetPro;

  /**
   * Each lookup is required, so a layout without one of these ids makes construction fail with an
   * error that names the field. A view of an unexpected class fails in castView the same way.
   */
  public PostFragment_ViewBinding(PostFragment target, View source) {
    this.target = target;

    View view;
    target.coordinator = Utils.castView(Utils.findRequiredView(source, R.id.coordinator, "field 'coordinator'"), R.id.coordinator, "field 'coordinator'", CoordinatorLayout.class);
    target.scroll = Utils.castView(Utils.findRequiredView(source, R.id.scroll, "field 'scroll'"), R.id.scroll, "field 'scroll'", LockableScrollView.class);
    target.topContainer = Utils.castView(Utils.findRequiredView(source, R.id.topContainer, "field 'topContainer'"), R.id.topContainer, "field 'topContainer'", FrameLayout.class);
    // The view is found once and then used for three things: the typed fragment field, the
    // listener bookkeeping field and the click target. The lookup description mentions both the
    // field and the handler so that a failure message covers both.
    view = Utils.findRequiredView(source, R.id.image, "field 'image' and method 'onImageClick'");
    target.image = Utils.castView(view, R.id.image, "field 'image'", SimpleDraweeView.class);
    viewImage = view;
    // The anonymous listener captures the constructor's target parameter, not this.target, so it
    // keeps a reference to the fragment until unbind removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onImageClick();
      }
    });
    target.title = Utils.castView(Utils.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'", TextView.class);
    target.description = Utils.castView(Utils.findRequiredView(source, R.id.description, "field 'description'"), R.id.description, "field 'description'", TextView.class);
    target.date = Utils.castView(Utils.findRequiredView(source, R.id.date, "field 'date'"), R.id.date, "field 'date'", TextView.class);
    view = Utils.findRequiredView(source, R.id.favorite, "field 'favorite' and method 'onFavoriteClick'");
    target.favorite = Utils.castView(view, R.id.favorite, "field 'favorite'", TextView.class);
    viewFavorite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // This handler receives the clicked view, while the image handler takes no argument.
        target.onFavoriteClick(v);
      }
    });
    // No castView here: play, descriptionContainer, playerLayout, descriptionLoading and
    // shareTitle are stored as plain View.
    target.play = Utils.findRequiredView(source, R.id.play, "field 'play'");
    target.progress = Utils.castView(Utils.findRequiredView(source, R.id.progress, "field 'progress'"), R.id.progress, "field 'progress'", ProgressBar.class);
    target.webView = Utils.castView(Utils.findRequiredView(source, R.id.webView, "field 'webView'"), R.id.webView, "field 'webView'", WebView.class);
    target.descriptionContainer = Utils.findRequiredView(source, R.id.descriptionContainer, "field 'descriptionContainer'");
    // The fragment field is named playerView, but the layout id it reads is video.
    target.playerView = Utils.castView(Utils.findRequiredView(source, R.id.video, "field 'playerView'"), R.id.video, "field 'playerView'", StyledPlayerView.class);
    target.playerLayout = Utils.findRequiredView(source, R.id.playerLayout, "field 'playerLayout'");
    view = Utils.findRequiredView(source, R.id.volume, "field 'volume' and method 'onVolumeClick'");
    target.volume = view;
    viewVolume = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onVolumeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.fullscreen, "field 'fullscreen' and method 'onFullscreenClick'");
    target.fullscreen = view;
    viewFullscreen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFullscreenClick();
      }
    });
    target.premiumOverlay = Utils.castView(Utils.findRequiredView(source, R.id.premiumOverlay, "field 'premiumOverlay'"), R.id.premiumOverlay, "field 'premiumOverlay'", ViewGroup.class);
    target.premiumView = Utils.castView(Utils.findRequiredView(source, R.id.premiumView, "field 'premiumView'"), R.id.premiumView, "field 'premiumView'", PremiumView.class);
    target.descriptionLoading = Utils.findRequiredView(source, R.id.descriptionLoading, "field 'descriptionLoading'");
    target.modelsTitle = Utils.castView(Utils.findRequiredView(source, R.id.modelsTitle, "field 'modelsTitle'"), R.id.modelsTitle, "field 'modelsTitle'", TextView.class);
    target.modelsRecycler = Utils.castView(Utils.findRequiredView(source, R.id.modelsRecycler, "field 'modelsRecycler'"), R.id.modelsRecycler, "field 'modelsRecycler'", RecyclerView.class);
    target.similarTitle = Utils.castView(Utils.findRequiredView(source, R.id.similarTitle, "field 'similarTitle'"), R.id.similarTitle, "field 'similarTitle'", TextView.class);
    target.similarRecycler = Utils.castView(Utils.findRequiredView(source, R.id.similarRecycler, "field 'similarRecycler'"), R.id.similarRecycler, "field 'similarRecycler'", RecyclerView.class);
    // The overflow view calls the onShareClick overload that takes the view. The share view below
    // calls the overload with no argument.
    view = Utils.findRequiredView(source, R.id.overflow, "field 'overflow' and method 'onShareClick'");
    target.overflow = view;
    viewOverflow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShareClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button, "field 'button' and method 'onButtonClick'");
    target.button = view;
    viewButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.share, "field 'share' and method 'onShareClick'");
    target.share = view;
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShareClick();
      }
    });
    target.shareTitle = Utils.findRequiredView(source, R.id.shareTitle, "field 'shareTitle'");
    target.buttonText = Utils.castView(Utils.findRequiredView(source, R.id.buttonText, "field 'buttonText'"), R.id.buttonText, "field 'buttonText'", TextView.class);
    target.informationView = Utils.castView(Utils.findRequiredView(source, R.id.informationView, "field 'informationView'"), R.id.informationView, "field 'informationView'", InformationView.class);
    // The back button is bound only for its click, so no fragment field receives it.
    view = Utils.findRequiredView(source, R.id.back, "method 'onBackClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClick();
      }
    });
    // back2 and later both end in onBackFromPremiumClick, so either view leaves the premium screen
    // the same way.
    view = Utils.findRequiredView(source, R.id.back2, "method 'onBackFromPremiumClick'");
    viewBack2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackFromPremiumClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.later, "method 'onBackFromPremiumClick'");
    viewLater = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackFromPremiumClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.getPro, "method 'onGetProClick'");
    viewGetPro = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGetProClick();
      }
    });
  }

  @Override
  public final void unbind() {
    // The target is read into a local and the field is nulled before any other work, so the null
    // check in the next line also catches a repeated call.
    PostFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every fragment field drops the fragment's references to views from the destroyed
    // layout. Any field added to the constructor must also be cleared here.
    target.coordinator = null;
    target.scroll = null;
    target.topContainer = null;
    target.image = null;
    target.title = null;
    target.description = null;
    target.date = null;
    target.favorite = null;
    target.play = null;
    target.progress = null;
    target.webView = null;
    target.descriptionContainer = null;
    target.playerView = null;
    target.playerLayout = null;
    target.volume = null;
    target.fullscreen = null;
    target.premiumOverlay = null;
    target.premiumView = null;
    target.descriptionLoading = null;
    target.modelsTitle = null;
    target.modelsRecycler = null;
    target.similarTitle = null;
    target.similarRecycler = null;
    target.overflow = null;
    target.button = null;
    target.share = null;
    target.shareTitle = null;
    target.buttonText = null;
    target.informationView = null;

    // Removing each listener drops the captured fragment reference held by the anonymous class.
    // This step relies on the constructor having set all eleven view fields.
    viewImage.setOnClickListener(null);
    viewImage = null;
    viewFavorite.setOnClickListener(null);
    viewFavorite = null;
    viewVolume.setOnClickListener(null);
    viewVolume = null;
    viewFullscreen.setOnClickListener(null);
    viewFullscreen = null;
    viewOverflow.setOnClickListener(null);
    viewOverflow = null;
    viewButton.setOnClickListener(null);
    viewButton = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewBack2.setOnClickListener(null);
    viewBack2 = null;
    viewLater.setOnClickListener(null);
    viewLater = null;
    viewGetPro.setOnClickListener(null);
    viewGetPro = null;
  }
}
