/*
 * Routes a tap on the photo image to PhotoFragment.onZoomClick, the same method the zoom button
 * triggers through PhotoZoomButtonClickListener.
 */
package com.zendania.android.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class PhotoZoomClickListener extends DebouncingOnClickListener {
   public final PhotoFragment fragment;

   public PhotoZoomClickListener(PhotoFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void doClick(View view) {
      fragment.onZoomClick();
   }
}
