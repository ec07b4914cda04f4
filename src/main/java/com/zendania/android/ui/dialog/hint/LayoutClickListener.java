/*
 * Forwards a click on the hint dialog's background layout to onLayoutClick, which dismisses the
 * dialog.
 */
package com.zendania.android.ui.dialog.hint;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class LayoutClickListener extends DebouncingOnClickListener {
  public final BaseHintDialog dialog;

  public LayoutClickListener(BaseHintDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public final void doClick(View view) {
    dialog.onLayoutClick();
  }
}
