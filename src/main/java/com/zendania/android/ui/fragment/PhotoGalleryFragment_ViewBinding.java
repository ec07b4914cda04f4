/*
 * Extends the base recycler-fragment binding for PhotoGalleryFragment. The super constructor binds
 * the shared views from the same root first; this constructor then fills the gallery's own fields
 * and attaches a debounced banner listener. unbind clears those fields and the banner listener,
 * then calls super.unbind. Calling unbind twice throws before the base class is reached.
 */
package com.zendania.android.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.zendania.android.R;
import com.zendania.android.ui.base.PhotoRecyclerBaseFragment_ViewBinding;
import com.zendania.android.ui.view.PremiumTopView;

import butterknife.internal.Utils;

public class PhotoGalleryFragment_ViewBinding extends PhotoRecyclerBaseFragment_ViewBinding {
   /**
    * Set to null by unbind; a null here marks the bindings as already released.
    */
   public PhotoGalleryFragment galleryFragment;

   public View bannerView;

   public PhotoGalleryFragment_ViewBinding(PhotoGalleryFragment galleryFragment, View view) {
      super(galleryFragment, view);
      this.galleryFragment = galleryFragment;
      View appBarLayoutView = Utils.findRequiredView(view, R.id.appBarLayout, "field 'appBarLayout'");
      AppBarLayout appBarLayout = Utils.castView(appBarLayoutView, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
      galleryFragment.getClass();
      View titleView = Utils.findRequiredView(view, R.id.title, "field 'title'");
      TextView title = Utils.castView(titleView, R.id.title, "field 'title'", TextView.class);
      galleryFragment.getClass();
      galleryFragment.premiumTopView = Utils.castView(Utils.findRequiredView(view, R.id.premiumTopView, "field 'premiumTopView'"), R.id.premiumTopView, "field 'premiumTopView'", PremiumTopView.class);
      // The banner is stored on the fragment and also wired to onBannerClick; the view is kept in
      // bannerView so unbind can detach the listener.
      View bannerClick = Utils.findRequiredView(view, R.id.banner, "field 'banner' and method 'onBannerClick'");
      galleryFragment.banner = Utils.castView(bannerClick, R.id.banner, "field 'banner'", SimpleDraweeView.class);
      bannerView = bannerClick;
      bannerClick.setOnClickListener(new PhotoGalleryBannerClickListener(galleryFragment));
      // Both lookups throw IllegalStateException if the id is missing or the view is not of the
      // requested class.
      galleryFragment.recyclerTags = Utils.castView(Utils.findRequiredView(view, R.id.recyclerTags, "field 'recyclerTags'"), R.id.recyclerTags, "field 'recyclerTags'", RecyclerView.class);
      galleryFragment.emptyLayout = Utils.castView(Utils.findRequiredView(view, R.id.emptyLayout, "field 'emptyLayout'"), R.id.emptyLayout, "field 'emptyLayout'", FrameLayout.class);
   }

   /**
    * Clears this class's fields and the banner listener first and calls the base unbind last.
    */
   @Override
   public final void unbind() {
      PhotoGalleryFragment galleryFragment = this.galleryFragment;
      // The field is cleared right after this check, so a second call throws here rather than
      // hitting the already-nulled bannerView.
      if(galleryFragment == null)
         throw new IllegalStateException("Bindings already cleared.");
      this.galleryFragment = null;
      galleryFragment.getClass();
      galleryFragment.getClass();
      galleryFragment.premiumTopView = null;
      galleryFragment.banner = null;
      galleryFragment.recyclerTags = null;
      galleryFragment.emptyLayout = null;
      // The listener holds the fragment, so it is removed before the reference is dropped;
      // otherwise the banner would keep the fragment reachable.
      bannerView.setOnClickListener(null);
      bannerView = null;
      super.unbind();
   }
}
