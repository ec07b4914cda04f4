/*
 * Attaches MenuStoryDialog's views and click handlers, as ButterKnife does when bind finds this
 * class for the dialog. The constructor looks up each required view by id, stores three of them in
 * the dialog's fields and gives every view its own debouncing listener; unbind later undoes both.
 */
package com.zendania.android.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.zendania.android.R;

import butterknife.internal.Utils;

public class MenuStoryDialog_ViewBinding implements Unbinder {
  public MenuStoryDialog target;

  public View shareView;

  public View settingsView;

  public View exitView;

  public View layoutView;

  public View closeView;

  public MenuStoryDialog_ViewBinding(final MenuStoryDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is absent from the dialog's
    // layout.
    view = Utils.findRequiredView(source, R.id.share, "field 'share' and method 'onShareClick'");
    target.share = Utils.castView(view, R.id.share, "field 'share'", TextView.class);
    shareView = view;
    view.setOnClickListener(new ShareClickListener(target));
    view = Utils.findRequiredView(source, R.id.settings, "field 'settings' and method 'onSettingsClick'");
    target.settings = Utils.castView(view, R.id.settings, "field 'settings'", TextView.class);
    settingsView = view;
    view.setOnClickListener(new SettingsClickListener(target));
    view = Utils.findRequiredView(source, R.id.exit, "field 'exit' and method 'onExitClick'");
    target.exit = Utils.castView(view, R.id.exit, "field 'exit'", TextView.class);
    exitView = view;
    view.setOnClickListener(new ExitClickListener(target));
    // The layout and close views are not stored on the dialog; both only trigger onCloseClick, so
    // either one closes the menu.
    view = Utils.findRequiredView(source, R.id.layout, "method 'onCloseClick'");
    layoutView = view;
    view.setOnClickListener(new LayoutCloseClickListener(target));
    view = Utils.findRequiredView(source, R.id.close, "method 'onCloseClick'");
    closeView = view;
    view.setOnClickListener(new CloseClickListener(target));
  }

  @Override
  public final void unbind() {
    MenuStoryDialog target = this.target;
    // A second unbind finds target already null and throws, so bindings are cleared exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.share = null;
    target.settings = null;
    target.exit = null;

    // Each listener holds the dialog, so removing them from the views drops those references.
    shareView.setOnClickListener(null);
    shareView = null;
    settingsView.setOnClickListener(null);
    settingsView = null;
    exitView.setOnClickListener(null);
    exitView = null;
    layoutView.setOnClickListener(null);
    layoutView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
