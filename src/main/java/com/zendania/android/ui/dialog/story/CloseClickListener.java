package com.zendania.android.ui.dialog.story;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Routes a click on the close button to onCloseClick of the menu dialog, or of the settings
 * dialog, where it is wired from the cancel id. Only one of the two targets is set.
 */
public final class CloseClickListener extends DebouncingOnClickListener {
  public final MenuStoryDialog dialog;
  public final SettingsStoryDialog target;

  public CloseClickListener(MenuStoryDialog dialog) {
    this.dialog = dialog;
    this.target = null;
  }

  public CloseClickListener(SettingsStoryDialog target) {
    this.dialog = null;
    this.target = target;
  }

  /**
   * The clicked view is ignored; every call goes straight to onCloseClick.
   */
  @Override
  public final void doClick(View view) {
    if (dialog != null) {
      dialog.onCloseClick();
    } else {
      target.onCloseClick();
    }
  }
}
