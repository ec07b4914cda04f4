/*
 * Forwards a tap on the favorite text to PhotoFragment.onFavoriteClick, passing the tapped view
 * along; the debouncing base class drops rapid repeat taps.
 */
package com.zendania.android.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class PhotoFavoriteClickListener extends DebouncingOnClickListener {
   public final PhotoFragment fragment;

   public PhotoFavoriteClickListener(PhotoFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void doClick(View view) {
      fragment.onFavoriteClick(view);
   }
}
