package com.zendania.android.ui.fragment;

import android.view.View;

import n5.b_2;

/**
 * Click listener for favorite. It forwards the clicked view to onFavoriteClick.
 */
public final class PhotoFavoriteClickListener extends b_2 {
   public final PhotoFragment fragment;

   public PhotoFavoriteClickListener(PhotoFragment fragment) {
      this.fragment = fragment;
   }

   /**
    * The clicked view is passed on unchanged.
    */
   @Override
   public final void a(View view) {
      fragment.onFavoriteClick(view);
   }
}
