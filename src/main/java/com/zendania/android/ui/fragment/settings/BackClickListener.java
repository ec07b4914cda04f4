/*
 * Forwards taps on the security screen's back button to SettingsSecurityFragment.onBackClick, with
 * ButterKnife's debouncing dropping repeated quick taps.
 */
package com.zendania.android.ui.fragment.settings;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class BackClickListener extends DebouncingOnClickListener {
  private final SettingsSecurityFragment fragment;

  BackClickListener(SettingsSecurityFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onBackClick();
  }
}
