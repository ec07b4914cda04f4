/*
 * Connects a PhotoFragment to the views of its inflated layout. The constructor looks up each
 * required id under the given root view, casts it to the type the fragment's field expects and
 * stores it on the fragment. It also attaches debounced listeners to nine views, and those
 * listeners call back into the fragment. Views that carry a listener are also kept in this
 * object's own fields so unbind can detach them. unbind must follow the constructor and may run
 * only once: it nulls the fragment's view fields, clears the listeners, and throws if called
 * again.
 */
package com.zendania.android.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zendania.android.R;
import com.zendania.android.ui.view.InformationView;
import com.zendania.android.ui.view.LockableScrollView;
import com.zendania.android.ui.view.PremiumView;

import dev.skymansandy.scratchcardlayout.ui.ScratchCardLayout;

import butterknife.internal.Utils;

public class PhotoFragment_ViewBinding implements Unbinder {
   /**
    * The bound fragment; unbind sets it to null and uses that null to detect a repeated call.
    */
   public PhotoFragment fragment;

   /**
    * This field and the eight below hold the views that received a listener in the constructor, so
    * unbind can read them back and remove those listeners.
    */
   public View imageClickView;

   public View favoriteClickView;

   public View seriesClickView;

   public View zoomButtonView;

   public View lockLayoutView;

   public View infoDownloadButton;

   public View infoVrButton;

   public View infoTemplateButton;

   public View shareButton;

   /**
    * Lookups fail fast: findRequiredView throws IllegalStateException naming the description
    * string when an id is missing under source, and castView throws when the view is not of the
    * requested class. A layout lacking any of these ids therefore cannot be bound at all.
    */
   public PhotoFragment_ViewBinding(PhotoFragment fragment, View source) {
      this.fragment = fragment;
      fragment.coordinator = Utils.castView(Utils.findRequiredView(source, R.id.coordinator, "field 'coordinator'"), R.id.coordinator, "field 'coordinator'", CoordinatorLayout.class);
      fragment.scroll = Utils.castView(Utils.findRequiredView(source, R.id.scroll, "field 'scroll'"), R.id.scroll, "field 'scroll'", LockableScrollView.class);
      // The picture is both stored on the fragment and made tappable; its listener calls
      // onZoomClick, the same method the zoom button below reaches through its own listener class.
      View imageView = Utils.findRequiredView(source, R.id.image, "field 'image' and method 'onZoomClick'");
      fragment.image = Utils.castView(imageView, R.id.image, "field 'image'", SimpleDraweeView.class);
      imageClickView = imageView;
      imageView.setOnClickListener(new PhotoZoomClickListener(fragment));
      fragment.title = Utils.castView(Utils.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'", TextView.class);
      fragment.description = Utils.castView(Utils.findRequiredView(source, R.id.description, "field 'description'"), R.id.description, "field 'description'", TextView.class);
      // The favorite text is stored on the fragment and also wired to onFavoriteClick, which
      // receives the tapped view.
      View favoriteView = Utils.findRequiredView(source, R.id.favorite, "field 'favorite' and method 'onFavoriteClick'");
      fragment.favorite = Utils.castView(favoriteView, R.id.favorite, "field 'favorite'", TextView.class);
      favoriteClickView = favoriteView;
      favoriteView.setOnClickListener(new PhotoFavoriteClickListener(fragment));
      fragment.date = Utils.castView(Utils.findRequiredView(source, R.id.date, "field 'date'"), R.id.date, "field 'date'", TextView.class);
      // series is stored without a cast, so any view type at that id is accepted; its taps go to
      // onSeriesClick.
      View seriesView = Utils.findRequiredView(source, R.id.series, "field 'series' and method 'onSeriesClick'");
      fragment.series = seriesView;
      seriesClickView = seriesView;
      seriesView.setOnClickListener(new PhotoSeriesClickListener(fragment));
      // The zoom button gets a separate listener instance that ends in the same onZoomClick call
      // as the picture tap.
      View zoomView = Utils.findRequiredView(source, R.id.zoom, "field 'zoom' and method 'onZoomClick'");
      fragment.zoom = Utils.castView(zoomView, R.id.zoom, "field 'zoom'", ImageButton.class);
      zoomButtonView = zoomView;
      zoomView.setOnClickListener(new PhotoZoomButtonClickListener(fragment));
      fragment.premiumView = Utils.castView(Utils.findRequiredView(source, R.id.premiumView, "field 'premiumView'"), R.id.premiumView, "field 'premiumView'", PremiumView.class);
      fragment.scratchCard = Utils.castView(Utils.findRequiredView(source, R.id.scratchCard, "field 'scratchCard'"), R.id.scratchCard, "field 'scratchCard'", ScratchCardLayout.class);
      // imageLayout is kept as a plain View with no cast, so its concrete type in the layout is
      // not checked.
      fragment.imageLayout = Utils.findRequiredView(source, R.id.imageLayout, "field 'imageLayout'");
      fragment.animationView = Utils.castView(Utils.findRequiredView(source, R.id.animationView, "field 'animationView'"), R.id.animationView, "field 'animationView'", LottieAnimationView.class);
      // The lock overlay is cast to FrameLayout and its taps go to onLockLayoutClick.
      View lockView = Utils.findRequiredView(source, R.id.imageLockLayout, "field 'imageLockLayout' and method 'onLockLayoutClick'");
      fragment.imageLockLayout = Utils.castView(lockView, R.id.imageLockLayout, "field 'imageLockLayout'", FrameLayout.class);
      lockLayoutView = lockView;
      lockView.setOnClickListener(new PhotoLockLayoutClickListener(fragment));
      fragment.progress = Utils.castView(Utils.findRequiredView(source, R.id.progress, "field 'progress'"), R.id.progress, "field 'progress'", ProgressBar.class);
      // These four info containers are stored as plain View references without a type check.
      fragment.infoLayout = Utils.findRequiredView(source, R.id.infoLayout, "field 'infoLayout'");
      fragment.infoTemplateLayout = Utils.findRequiredView(source, R.id.infoTemplateLayout, "field 'infoTemplateLayout'");
      fragment.infoDownloadLayout = Utils.findRequiredView(source, R.id.infoDownloadLayout, "field 'infoDownloadLayout'");
      fragment.infoVrLayout = Utils.findRequiredView(source, R.id.infoVrLayout, "field 'infoVrLayout'");
      fragment.infoVrImage = Utils.castView(Utils.findRequiredView(source, R.id.infoVrImage, "field 'infoVrImage'"), R.id.infoVrImage, "field 'infoVrImage'", SimpleDraweeView.class);
      fragment.infoDownloadImage = Utils.castView(Utils.findRequiredView(source, R.id.infoDownloadImage, "field 'infoDownloadImage'"), R.id.infoDownloadImage, "field 'infoDownloadImage'", SimpleDraweeView.class);
      SimpleDraweeView templateImage = Utils.castView(Utils.findRequiredView(source, R.id.infoTemplateImage, "field 'infoTemplateImage'"), R.id.infoTemplateImage, "field 'infoTemplateImage'", SimpleDraweeView.class);
      fragment.getClass();
      fragment.similarTitle = Utils.castView(Utils.findRequiredView(source, R.id.similarTitle, "field 'similarTitle'"), R.id.similarTitle, "field 'similarTitle'", TextView.class);
      fragment.similarRecycler = Utils.castView(Utils.findRequiredView(source, R.id.similarRecycler, "field 'similarRecycler'"), R.id.similarRecycler, "field 'similarRecycler'", RecyclerView.class);
      fragment.modelsTitle = Utils.castView(Utils.findRequiredView(source, R.id.modelsTitle, "field 'modelsTitle'"), R.id.modelsTitle, "field 'modelsTitle'", TextView.class);
      fragment.modelsRecycler = Utils.castView(Utils.findRequiredView(source, R.id.modelsRecycler, "field 'modelsRecycler'"), R.id.modelsRecycler, "field 'modelsRecycler'", RecyclerView.class);
      fragment.backstageTitle = Utils.castView(Utils.findRequiredView(source, R.id.backstageTitle, "field 'backstageTitle'"), R.id.backstageTitle, "field 'backstageTitle'", TextView.class);
      fragment.backstageRecycler = Utils.castView(Utils.findRequiredView(source, R.id.backstageRecycler, "field 'backstageRecycler'"), R.id.backstageRecycler, "field 'backstageRecycler'", RecyclerView.class);
      fragment.informationView = Utils.castView(Utils.findRequiredView(source, R.id.informationView, "field 'informationView'"), R.id.informationView, "field 'informationView'", InformationView.class);
      // The last four views are looked up only to attach listeners; the fragment gets no field for
      // them, which is why each description names just the method. The VR and template listeners
      // sit on the separate ...ImageButton ids, not on the infoVrImage and infoTemplateImage views
      // found above.
      infoDownloadButton = Utils.findRequiredView(source, R.id.infoDownloadButton, "method 'onDownloadClick'");
      infoDownloadButton.setOnClickListener(new PhotoDownloadClickListener(fragment));
      infoVrButton = Utils.findRequiredView(source, R.id.infoVrImageButton, "method 'onVRClick'");
      infoVrButton.setOnClickListener(new PhotoVrClickListener(fragment));
      infoTemplateButton = Utils.findRequiredView(source, R.id.infoTemplateImageButton, "method 'onTemplateClick'");
      infoTemplateButton.setOnClickListener(new PhotoTemplateClickListener(fragment));
      shareButton = Utils.findRequiredView(source, R.id.share, "method 'onShareClick'");
      shareButton.setOnClickListener(new PhotoShareClickListener(fragment));
   }

   /**
    * Releases the bindings in two passes: first it clears every view reference on the fragment,
    * then it removes each listener and drops this object's own view references.
    */
   @Override
   public final void unbind() {
      PhotoFragment fragment = this.fragment;
      // Without this guard a second call would reach imageClickView.setOnClickListener with a null
      // field and fail with a NullPointerException; the explicit exception states the cause
      // instead.
      if(fragment == null)
         throw new IllegalStateException("Bindings already cleared.");
      this.fragment = null;
      // Clearing the fragment's fields lets the old view tree be collected even if the fragment
      // object itself lives on.
      fragment.coordinator = null;
      fragment.scroll = null;
      fragment.image = null;
      fragment.title = null;
      fragment.description = null;
      fragment.favorite = null;
      fragment.date = null;
      fragment.series = null;
      fragment.zoom = null;
      fragment.premiumView = null;
      fragment.scratchCard = null;
      fragment.imageLayout = null;
      fragment.animationView = null;
      fragment.imageLockLayout = null;
      fragment.progress = null;
      fragment.infoLayout = null;
      fragment.infoTemplateLayout = null;
      fragment.infoDownloadLayout = null;
      fragment.infoVrLayout = null;
      fragment.infoVrImage = null;
      fragment.infoDownloadImage = null;
      fragment.getClass();
      fragment.similarTitle = null;
      fragment.similarRecycler = null;
      fragment.modelsTitle = null;
      fragment.modelsRecycler = null;
      fragment.backstageTitle = null;
      fragment.backstageRecycler = null;
      fragment.informationView = null;
      // Each listener holds the fragment, so it is removed before the kept reference is dropped;
      // otherwise the fragment would stay reachable from the view tree.
      imageClickView.setOnClickListener(null);
      imageClickView = null;
      favoriteClickView.setOnClickListener(null);
      favoriteClickView = null;
      seriesClickView.setOnClickListener(null);
      seriesClickView = null;
      zoomButtonView.setOnClickListener(null);
      zoomButtonView = null;
      lockLayoutView.setOnClickListener(null);
      lockLayoutView = null;
      infoDownloadButton.setOnClickListener(null);
      infoDownloadButton = null;
      infoVrButton.setOnClickListener(null);
      infoVrButton = null;
      infoTemplateButton.setOnClickListener(null);
      infoTemplateButton = null;
      shareButton.setOnClickListener(null);
      shareButton = null;
   }
}
