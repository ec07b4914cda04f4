package com.zendania.android.ui.dialog.hint;

import android.view.View;

import n5.b_2;

/**
 * Routes a click on the skip view to the dialog's onButtonClick.
 */
public final class SkipClickListener extends b_2 {
  public final BaseHintDialog dialog;

  public SkipClickListener(BaseHintDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public final void a(View view) {
    dialog.onButtonClick();
  }
}
