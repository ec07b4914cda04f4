/*
 * Routes a tap on the info template image button to PhotoFragment.onTemplateClick, with the
 * debouncing base class dropping repeat taps in quick succession.
 */
package com.zendania.android.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class PhotoTemplateClickListener extends DebouncingOnClickListener {
   public final PhotoFragment fragment;

   public PhotoTemplateClickListener(PhotoFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void doClick(View view) {
      fragment.onTemplateClick();
   }
}
