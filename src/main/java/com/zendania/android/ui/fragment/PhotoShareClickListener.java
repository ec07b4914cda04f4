package com.zendania.android.ui.fragment;

import android.view.View;

import n5.b_2;

/**
 * Share button listener. It forwards to PhotoFragment.onShareClick().
 */
public final class PhotoShareClickListener extends b_2 {
   public final PhotoFragment fragment;

   public PhotoShareClickListener(PhotoFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void a(View view) {
      fragment.onShareClick();
   }
}
