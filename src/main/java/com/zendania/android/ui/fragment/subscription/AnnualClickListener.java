/*
 * Forwards taps on the annual plan view to Subscription101Fragment.onAnnualClick, with
 * ButterKnife's debouncing dropping repeated taps in quick succession.
 */
package com.zendania.android.ui.fragment.subscription;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class AnnualClickListener extends DebouncingOnClickListener {
  private final Subscription101Fragment fragment;

  AnnualClickListener(Subscription101Fragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onAnnualClick();
  }
}
