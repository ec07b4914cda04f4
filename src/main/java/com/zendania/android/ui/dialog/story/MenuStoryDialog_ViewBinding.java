/*
 * Connects the story menu's six clickable views to MenuStoryDialog's handlers through the
 * forwarding listener classes, and detaches them in unbind. Share, settings and exit must be
 * TextViews, while replay, layout and close may be any view. Each view is kept in a field because
 * the dialog stores none of them and unbind needs them to clear listeners.
 */
package com.zendania.android.ui.dialog.story;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.zendania.android.R;

import butterknife.internal.Utils;

public class MenuStoryDialog_ViewBinding implements Unbinder {
  public MenuStoryDialog target;

  public View shareView, settingsView, exitView, replayView, layoutView, closeView;

  public MenuStoryDialog_ViewBinding(final MenuStoryDialog target, View source) {
    this.target = target;

    // the menu items are only type-checked; the dialog keeps no fields for them
    View view;
    view = Utils.findRequiredView(source, R.id.share, "field 'share' and method 'onShareClick'");
    // The cast result is discarded; it only makes binding fail if the view is not a TextView.
    Utils.castView(view, R.id.share, "field 'share'", TextView.class);
    shareView = view;
    view.setOnClickListener(new ShareClickListener(target));
    view = Utils.findRequiredView(source, R.id.settings, "field 'settings' and method 'onSettingsClick'");
    Utils.castView(view, R.id.settings, "field 'settings'", TextView.class);
    settingsView = view;
    view.setOnClickListener(new SettingsClickListener(target));
    view = Utils.findRequiredView(source, R.id.exit, "field 'exit' and method 'onExitClick'");
    Utils.castView(view, R.id.exit, "field 'exit'", TextView.class);
    exitView = view;
    view.setOnClickListener(new ExitClickListener(target));
    replayView = Utils.findRequiredView(source, R.id.replay, "method 'onReplayClick'");
    replayView.setOnClickListener(new ReplayClickListener(target));
    layoutView = Utils.findRequiredView(source, R.id.layout, "method 'onCloseClick'");
    // Layout and close both end in onCloseClick, one through LayoutClickListener and the other
    // through the MenuStoryDialog constructor of CloseClickListener.
    layoutView.setOnClickListener(new LayoutClickListener(target));
    closeView = Utils.findRequiredView(source, R.id.close, "method 'onCloseClick'");
    closeView.setOnClickListener(new CloseClickListener(target));
  }

  @Override
  public final void unbind() {
    MenuStoryDialog target = this.target;
    // Throws on a second call because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    shareView.setOnClickListener(null);
    shareView = null;
    settingsView.setOnClickListener(null);
    settingsView = null;
    exitView.setOnClickListener(null);
    exitView = null;
    replayView.setOnClickListener(null);
    replayView = null;
    layoutView.setOnClickListener(null);
    layoutView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
