package com.zendania.android.ui.fragment;

import android.view.View;

import n5.b_2;

/**
 * Lock overlay listener. It forwards to PhotoFragment.onLockLayoutClick().
 */
public final class PhotoLockLayoutClickListener extends b_2 {
   public final PhotoFragment fragment;

   public PhotoLockLayoutClickListener(PhotoFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void a(View view) {
      fragment.onLockLayoutClick();
   }
}
