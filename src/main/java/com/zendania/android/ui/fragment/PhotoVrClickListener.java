/*
 * Routes a tap on the info VR image button to PhotoFragment.onVRClick, with the debouncing base
 * class dropping repeat taps in quick succession.
 */
package com.zendania.android.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class PhotoVrClickListener extends DebouncingOnClickListener {
   public final PhotoFragment fragment;

   public PhotoVrClickListener(PhotoFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void doClick(View view) {
      fragment.onVRClick();
   }
}
