/*
 * Routes a tap on the info download button to PhotoFragment.onDownloadClick; the debouncing base
 * class drops repeat taps until its posted re-enable runs.
 */
package com.zendania.android.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class PhotoDownloadClickListener extends DebouncingOnClickListener {
   public final PhotoFragment fragment;

   public PhotoDownloadClickListener(PhotoFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void doClick(View view) {
      fragment.onDownloadClick();
   }
}
