/*
 * Routes a tap on the share view to PhotoFragment.onShareClick; the debouncing base class drops
 * repeat taps until its posted re-enable runs.
 */
package com.zendania.android.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class PhotoShareClickListener extends DebouncingOnClickListener {
   public final PhotoFragment fragment;

   public PhotoShareClickListener(PhotoFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void doClick(View view) {
      fragment.onShareClick();
   }
}
