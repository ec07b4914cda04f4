package com.zendania.android.ui.dialog.story;

import android.view.View;

import n5.b_2;

/**
 * Routes a click on exit to the dialog's onExitClick.
 */
public final class ExitClickListener extends b_2 {
  public final MenuStoryDialog dialog;

  public ExitClickListener(MenuStoryDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public final void a(View view) {
    dialog.onExitClick();
  }
}
