/*
 * Forwards a click on the menu's background layout to onCloseClick, which dismisses the menu only
 * when it is not locked.
 */
package com.zendania.android.ui.dialog.story;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class LayoutClickListener extends DebouncingOnClickListener {
  public final MenuStoryDialog dialog;

  public LayoutClickListener(MenuStoryDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public final void doClick(View view) {
    dialog.onCloseClick();
  }
}
