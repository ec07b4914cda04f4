/*
 * Binds a PhotoSeriesFragment's views on top of the base recycler binding. The constructor looks
 * up required views in the given root, casts them and assigns them to the fragment's fields, and
 * routes clicks on the back view to onBackClick through a debouncing listener. unbind reverses
 * this and may run only once, because the stored fragment reference doubles as the bound flag.
 */
package com.zendania.android.ui.fragment;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.appbar.AppBarLayout;
import com.zendania.android.R;
import com.zendania.android.ui.base.PhotoRecyclerBaseFragment_ViewBinding;
import com.zendania.android.ui.view.PremiumTopView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PhotoSeriesFragment_ViewBinding extends PhotoRecyclerBaseFragment_ViewBinding {
  public PhotoSeriesFragment fragment;

  public View backView;

  public PhotoSeriesFragment_ViewBinding(PhotoSeriesFragment fragment, View source) {
    // Runs first so the base class's views are bound before this subclass's.
    super(fragment, source);
    this.fragment = fragment;
    // Throws if the id is absent from source or the view has another class; the string names the
    // field in that error.
    fragment.appBarLayout = Utils.castView(Utils.findRequiredView(source, R.id.appBarLayout, "field 'appBarLayout'"), R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    fragment.title = Utils.castView(Utils.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'", TextView.class);
    fragment.subtitle = Utils.castView(Utils.findRequiredView(source, R.id.subtitle, "field 'subtitle'"), R.id.subtitle, "field 'subtitle'", TextView.class);
    fragment.premiumTopView = Utils.castView(Utils.findRequiredView(source, R.id.premiumTopView, "field 'premiumTopView'"), R.id.premiumTopView, "field 'premiumTopView'", PremiumTopView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.back, "method 'onBackClick'");
    // Kept so unbind can detach the listener.
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onBackClick();
      }
    });
  }

  @Override
  public final void unbind() {
    PhotoSeriesFragment fragment = this.fragment;
    if (fragment == null) {
      // A second unbind fails here because the first one nulled the fragment.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.fragment = null;

    fragment.appBarLayout = null;
    fragment.title = null;
    fragment.subtitle = null;
    fragment.premiumTopView = null;

    backView.setOnClickListener(null);
    backView = null;

    // Base cleanup runs last, after this class's own fields are cleared.
    super.unbind();
  }
}
