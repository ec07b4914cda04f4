package com.zendania.android.ui.fragment;

import android.view.View;

import n5.b_2;

/**
 * Click listener for series. It forwards to PhotoFragment.onSeriesClick().
 */
public final class PhotoSeriesClickListener extends b_2 {
   public final PhotoFragment fragment;

   public PhotoSeriesClickListener(PhotoFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void a(View view) {
      fragment.onSeriesClick();
   }
}
