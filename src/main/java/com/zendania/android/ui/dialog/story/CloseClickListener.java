package com.zendania.android.ui.dialog.story;

import android.view.View;

import n5.b_2;

/**
 * Routes a click on the close button to onCloseClick.
 */
public final class CloseClickListener extends b_2 {
  public final MenuStoryDialog dialog;

  public CloseClickListener(MenuStoryDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public final void a(View view) {
    dialog.onCloseClick();
  }
}
