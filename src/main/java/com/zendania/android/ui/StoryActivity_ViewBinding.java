/*
 * Looks up each view StoryActivity needs by id in the given root, stores it in the activity's
 * fields, and attaches click listeners for the loop, title, skip, back, scenes and player taps.
 * The six clickable views are also kept in this object's own fields, so unbind can detach their
 * listeners after it has cleared the activity's fields. A missing view, or one of the wrong type,
 * fails at bind time with the quoted field or method description in the exception.
 */
package com.zendania.android.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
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

/**
 * Binds StoryActivity's views from activity_story and routes the player's control clicks to its
 * handlers (StoryHintActivity is bound through it as well). unbind clears them once.
 */
public class StoryActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind finds it null and throws.
   */
  public StoryActivity target;
  /**
   * Each of these six keeps a clickable view so unbind can remove its listener; views with no
   * handler are not kept here.
   */
  public View loopView;
  public View layoutTitleView;
  public View skipView;
  public View menuView;
  public View scenesView;
  public View touchLayoutView;

  public StoryActivity_ViewBinding(final StoryActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is absent from source or the
    // view is of another type, so a layout missing any of these views fails here rather than later
    // with a null field.
    target.playerView = Utils.findRequiredViewAsType(source, R.id.playerView, "field 'playerView'", StyledPlayerView.class);
    target.playerViewCover = Utils.findRequiredViewAsType(source, R.id.playerViewCover, "field 'playerViewCover'", StyledPlayerView.class);
    target.coordinator = Utils.findRequiredViewAsType(source, R.id.coordinator, "field 'coordinator'", CoordinatorLayout.class);
    target.snackBarContainer = Utils.findRequiredViewAsType(source, R.id.snackbarContainer, "field 'snackBarContainer'", FrameLayout.class);
    target.recyclerActions = Utils.findRequiredViewAsType(source, R.id.recyclerActions, "field 'recyclerActions'", RecyclerView.class);
    target.recyclerScenes = Utils.findRequiredViewAsType(source, R.id.recyclerScenes, "field 'recyclerScenes'", RecyclerView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", FrameLayout.class);
    // The lookup and the cast are split because the same view both fills a field and takes a
    // listener; the description names both, so a failure points at either use.
    view = Utils.findRequiredView(source, R.id.loop, "field 'loop' and method 'onLoopClick'");
    target.loop = Utils.castView(view, R.id.loop, "field 'loop'", ImageButton.class);
    loopView = view;
    // The debounced listener ignores further clicks on any debounced view until the main thread
    // has run its next queued task, so a quick double tap calls onLoopClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoopClick();
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.progressVideo = Utils.findRequiredViewAsType(source, R.id.progressVideo, "field 'progressVideo'", ProgressBar.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", SimpleDraweeView.class);
    view = Utils.findRequiredView(source, R.id.layoutTitle, "field 'layoutTitle' and method 'onTitleClick'");
    // layoutTitle, skip, menu and touchLayout are plain View fields, so they need no cast step.
    target.layoutTitle = view;
    layoutTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTitleClick();
      }
    });
    target.overlay = Utils.findRequiredView(source, R.id.overlay, "field 'overlay'");
    view = Utils.findRequiredView(source, R.id.skip, "field 'skip' and method 'onSkipClick'");
    target.skip = view;
    skipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSkipClick();
      }
    });
    // The menu button is wired to onBackClick, not to a menu handler.
    view = Utils.findRequiredView(source, R.id.menu, "field 'menu' and method 'onBackClick'");
    target.menu = view;
    menuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.scenes, "field 'scenes' and method 'onScenesClick'");
    target.scenes = Utils.castView(view, R.id.scenes, "field 'scenes'", ImageButton.class);
    scenesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onScenesClick();
      }
    });
    target.tint = Utils.findRequiredView(source, R.id.tint, "field 'tint'");
    view = Utils.findRequiredView(source, R.id.touchLayout, "field 'touchLayout' and method 'onPlayerClick'");
    target.touchLayout = view;
    touchLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlayerClick();
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy lets the field be cleared first while the activity's fields are still nulled
    // through it.
    StoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.playerView = null;
    target.playerViewCover = null;
    target.coordinator = null;
    target.snackBarContainer = null;
    target.recyclerActions = null;
    target.recyclerScenes = null;
    target.emptyLayout = null;
    target.loop = null;
    target.title = null;
    target.progressVideo = null;
    target.progress = null;
    target.icon = null;
    target.layoutTitle = null;
    target.overlay = null;
    target.skip = null;
    target.menu = null;
    target.scenes = null;
    target.tint = null;
    target.touchLayout = null;

    // Removing the listeners drops the references to the activity that the anonymous listeners
    // hold through target.
    loopView.setOnClickListener(null);
    loopView = null;
    layoutTitleView.setOnClickListener(null);
    layoutTitleView = null;
    skipView.setOnClickListener(null);
    skipView = null;
    menuView.setOnClickListener(null);
    menuView = null;
    scenesView.setOnClickListener(null);
    scenesView = null;
    touchLayoutView.setOnClickListener(null);
    touchLayoutView = null;
  }
}
