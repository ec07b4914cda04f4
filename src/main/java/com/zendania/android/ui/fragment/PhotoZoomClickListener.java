package com.zendania.android.ui.fragment;

import android.view.View;

import n5.b_2;

/**
 * Click listener for the photo image. It forwards to PhotoFragment.onZoomClick().
 */
public final class PhotoZoomClickListener extends b_2 {
   public final PhotoFragment fragment;

   public PhotoZoomClickListener(PhotoFragment fragment) {
      this.fragment = fragment;
   }

   /**
    * The clicked view is ignored.
    */
   @Override
   public final void a(View view) {
      fragment.onZoomClick();
   }
}
