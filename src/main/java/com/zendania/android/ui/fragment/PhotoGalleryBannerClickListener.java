package com.zendania.android.ui.fragment;

import android.view.View;

import n5.b_2;

/**
 * Banner click listener. It forwards the clicked view to PhotoGalleryFragment.onBannerClick.
 */
public final class PhotoGalleryBannerClickListener extends b_2 {
   public final PhotoGalleryFragment galleryFragment;

   public PhotoGalleryBannerClickListener(PhotoGalleryFragment galleryFragment) {
      this.galleryFragment = galleryFragment;
   }

   /**
    * The clicked view is passed through unchanged.
    */
   @Override
   public final void a(View view) {
      galleryFragment.onBannerClick(view);
   }
}
