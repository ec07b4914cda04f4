/*
 * Routes a tap on the zoom ImageButton to PhotoFragment.onZoomClick; the picture itself reaches
 * the same method through PhotoZoomClickListener.
 */
package com.zendania.android.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class PhotoZoomButtonClickListener extends DebouncingOnClickListener {
   public final PhotoFragment fragment;

   public PhotoZoomButtonClickListener(PhotoFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void doClick(View view) {
      fragment.onZoomClick();
   }
}
