package com.zendania.android.ui.dialog.story;

import android.view.View;

import n5.b_2;

/**
 * Routes a click on settings to the dialog's onSettingsClick.
 */
public final class SettingsClickListener extends b_2 {
  public final MenuStoryDialog dialog;

  public SettingsClickListener(MenuStoryDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public final void a(View view) {
    dialog.onSettingsClick();
  }
}
