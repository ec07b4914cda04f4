/*
 * Routes a tap on the image lock overlay to PhotoFragment.onLockLayoutClick; the debouncing base
 * class drops repeat taps until its posted re-enable runs.
 */
package com.zendania.android.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class PhotoLockLayoutClickListener extends DebouncingOnClickListener {
   public final PhotoFragment fragment;

   public PhotoLockLayoutClickListener(PhotoFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void doClick(View view) {
      fragment.onLockLayoutClick();
   }
}
