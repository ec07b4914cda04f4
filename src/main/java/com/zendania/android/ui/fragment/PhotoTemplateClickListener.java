package com.zendania.android.ui.fragment;

import android.view.View;

import n5.b_2;

/**
 * Template button listener. It forwards to PhotoFragment.onTemplateClick().
 */
public final class PhotoTemplateClickListener extends b_2 {
   public final PhotoFragment fragment;

   public PhotoTemplateClickListener(PhotoFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void a(View view) {
      fragment.onTemplateClick();
   }
}
