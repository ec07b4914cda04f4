package com.zendania.android.ui.dialog.story;

import android.view.View;

import n5.b_2;

/**
 * Routes a click on replay to the dialog's onReplayClick.
 */
public final class ReplayClickListener extends b_2 {
  public final MenuStoryDialog dialog;

  public ReplayClickListener(MenuStoryDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public final void a(View view) {
    dialog.onReplayClick();
  }
}
