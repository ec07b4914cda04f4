/*
 * Forwards taps on the monthly plan view to Subscription101Fragment.onMonthlyClick, with
 * ButterKnife's debouncing dropping repeated taps in quick succession.
 */
package com.zendania.android.ui.fragment.subscription;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class MonthlyClickListener extends DebouncingOnClickListener {
  private final Subscription101Fragment fragment;

  MonthlyClickListener(Subscription101Fragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onMonthlyClick();
  }
}
