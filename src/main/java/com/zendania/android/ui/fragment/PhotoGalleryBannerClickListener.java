/*
 * Forwards debounced taps on the gallery banner image to PhotoGalleryFragment.onBannerClick
 * together with the tapped view; PhotoGalleryFragment_ViewBinding attaches it and removes it on
 * unbind.
 */
package com.zendania.android.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class PhotoGalleryBannerClickListener extends DebouncingOnClickListener {
   public final PhotoGalleryFragment galleryFragment;

   public PhotoGalleryBannerClickListener(PhotoGalleryFragment galleryFragment) {
      this.galleryFragment = galleryFragment;
   }

   @Override
   public final void doClick(View view) {
      galleryFragment.onBannerClick(view);
   }
}
