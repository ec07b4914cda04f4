package com.zendania.android.ui.dialog.story;

import android.view.View;

import n5.b_2;

/**
 * Routes a click on the backdrop to onCloseClick, not dismiss.
 */
public final class LayoutClickListener extends b_2 {
  public final MenuStoryDialog dialog;

  public LayoutClickListener(MenuStoryDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public final void a(View view) {
    dialog.onCloseClick();
  }
}
