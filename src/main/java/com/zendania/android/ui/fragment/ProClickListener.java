/*
 * Forwards debounced clicks on the pro label to the posts list fragment's onProClick and hands
 * over the clicked view.
 */
package com.zendania.android.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class ProClickListener extends DebouncingOnClickListener {
  private final PostsListFragment fragment;

  public ProClickListener(PostsListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.onProClick(view);
  }
}
