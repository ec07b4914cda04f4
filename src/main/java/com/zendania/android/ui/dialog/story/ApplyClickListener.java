/*
 * Sends clicks on the apply view to the dialog's onApplyClick, with rapid repeat taps dropped by
 * the debouncing base class.
 */
package com.zendania.android.ui.dialog.story;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class ApplyClickListener extends DebouncingOnClickListener {
  public final SettingsStoryDialog target;

  public ApplyClickListener(SettingsStoryDialog target) {
    this.target = target;
  }

  @Override
  public final void doClick(View p0) {
    this.target.onApplyClick();
  }
}
