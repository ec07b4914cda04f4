/*
 * Forwards a click on the skip text to the hint dialog's onButtonClick, which dismisses the
 * dialog.
 */
package com.zendania.android.ui.dialog.hint;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class SkipClickListener extends DebouncingOnClickListener {
  public final BaseHintDialog dialog;

  public SkipClickListener(BaseHintDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public final void doClick(View view) {
    dialog.onButtonClick();
  }
}
