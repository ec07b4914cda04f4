/*
 * Forwards debounced clicks on the get-pro view to the posts list fragment's onGetProClick and
 * passes along the clicked view.
 */
package com.zendania.android.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class GetProClickListener extends DebouncingOnClickListener {
  private final PostsListFragment fragment;

  public GetProClickListener(PostsListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.onGetProClick(view);
  }
}
