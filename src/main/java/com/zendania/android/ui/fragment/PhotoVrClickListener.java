package com.zendania.android.ui.fragment;

import android.view.View;

import n5.b_2;

/**
 * VR button listener. It forwards to PhotoFragment.onVRClick().
 */
public final class PhotoVrClickListener extends b_2 {
   public final PhotoFragment fragment;

   public PhotoVrClickListener(PhotoFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void a(View view) {
      fragment.onVRClick();
   }
}
