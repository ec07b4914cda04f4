package com.zendania.android.ui.dialog.hint;

import android.view.View;

import n5.b_2;

/**
 * Routes a click on the backdrop layout to onLayoutClick.
 */
public final class LayoutClickListener extends b_2 {
  public final BaseHintDialog dialog;

  public LayoutClickListener(BaseHintDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public final void a(View view) {
    dialog.onLayoutClick();
  }
}
