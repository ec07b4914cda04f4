package com.zendania.android.ui.fragment;

import android.view.View;

import n5.b_2;

/**
 * Zoom button listener. It calls the same onZoomClick() as the image.
 */
public final class PhotoZoomButtonClickListener extends b_2 {
   public final PhotoFragment fragment;

   public PhotoZoomButtonClickListener(PhotoFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void a(View view) {
      fragment.onZoomClick();
   }
}
