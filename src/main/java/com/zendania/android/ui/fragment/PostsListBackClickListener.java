/*
 * Forwards debounced clicks on the back view to the posts list fragment's onBackClick, without
 * passing the clicked view on.
 */
package com.zendania.android.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class PostsListBackClickListener extends DebouncingOnClickListener {
  private final PostsListFragment fragment;

  public PostsListBackClickListener(PostsListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.onBackClick();
  }
}
