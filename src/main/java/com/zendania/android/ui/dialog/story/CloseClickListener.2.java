package com.zendania.android.ui.dialog.story;

import android.view.View;

import n5.b_2;

public final class CloseClickListener extends b_2 {
  public final SettingsStoryDialog target;

  public CloseClickListener(SettingsStoryDialog target) {
    this.target = target;
  }

  /**
   * The clicked view is ignored; every call runs onCloseClick, wired from the cancel id.
   */
  @Override
  public final void a(View p0) {
    this.target.onCloseClick();
  }
}
