/*
 * Routes a tap on the series view to PhotoFragment.onSeriesClick; the debouncing base class drops
 * repeat taps until its posted re-enable runs.
 */
package com.zendania.android.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class PhotoSeriesClickListener extends DebouncingOnClickListener {
   public final PhotoFragment fragment;

   public PhotoSeriesClickListener(PhotoFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void doClick(View view) {
      fragment.onSeriesClick();
   }
}
