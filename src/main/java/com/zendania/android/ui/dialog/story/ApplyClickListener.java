package com.zendania.android.ui.dialog.story;

import android.view.View;

import n5.b_2;

public final class ApplyClickListener extends b_2 {
  public final SettingsStoryDialog target;

  public ApplyClickListener(SettingsStoryDialog target) {
    this.target = target;
  }

  /**
   * The clicked view is ignored; every call goes straight to onApplyClick.
   */
  @Override
  public final void a(View p0) {
    this.target.onApplyClick();
  }
}
