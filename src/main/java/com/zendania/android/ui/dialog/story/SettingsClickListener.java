/*
 * Forwards a click on the settings item to onSettingsClick, which opens the settings dialog above
 * the menu.
 */
package com.zendania.android.ui.dialog.story;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class SettingsClickListener extends DebouncingOnClickListener {
  public final MenuStoryDialog dialog;

  public SettingsClickListener(MenuStoryDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public final void doClick(View view) {
    dialog.onSettingsClick();
  }
}
