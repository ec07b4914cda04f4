package com.zendania.android.ui.dialog.story;

import android.view.View;

import n5.b_2;

/**
 * Routes a click on share to the dialog's onShareClick.
 */
public final class ShareClickListener extends b_2 {
  public final MenuStoryDialog dialog;

  public ShareClickListener(MenuStoryDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public final void a(View view) {
    dialog.onShareClick();
  }
}
