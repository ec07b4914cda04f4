package com.zendania.android.ui.fragment;

import android.view.View;

import n5.b_2;

/**
 * Download button listener. It forwards to PhotoFragment.onDownloadClick().
 */
public final class PhotoDownloadClickListener extends b_2 {
   public final PhotoFragment fragment;

   public PhotoDownloadClickListener(PhotoFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void a(View view) {
      fragment.onDownloadClick();
   }
}
