/*
 * Binds PhotoListFragment's views from the inflated layout and wires its back button, and undoes
 * both on unbind. The constructor looks up each required view by id and casts it to its field
 * type, so a missing view fails at bind time. Unbind may run only once; after it, the fragment's
 * view fields are null.
 */
package com.zendania.android.ui.fragment;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.appbar.AppBarLayout;
import com.zendania.android.R;
import com.zendania.android.ui.base.PhotoRecyclerBaseFragment_ViewBinding;
import com.zendania.android.ui.view.PremiumTopView;

import butterknife.internal.Utils;

public class PhotoListFragment_ViewBinding extends PhotoRecyclerBaseFragment_ViewBinding {
  public PhotoListFragment target;

  public View backView;

  public PhotoListFragment_ViewBinding(final PhotoListFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.appBarLayout = Utils.castView(Utils.findRequiredView(source, R.id.appBarLayout, "field 'appBarLayout'"), R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.title = Utils.castView(Utils.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'", TextView.class);
    // The subtitle view must exist in the layout, but the fragment keeps no reference to it.
    Utils.castView(Utils.findRequiredView(source, R.id.subtitle, "field 'subtitle'"), R.id.subtitle, "field 'subtitle'", TextView.class);
    target.premiumTopView = Utils.castView(Utils.findRequiredView(source, R.id.premiumTopView, "field 'premiumTopView'"), R.id.premiumTopView, "field 'premiumTopView'", PremiumTopView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onBackClick'");
    backView = view;
    // Clicks reach onBackClick through a debouncing listener that holds the fragment.
    view.setOnClickListener(new PhotoListBackClickListener(target));
  }

  @Override
  public final void unbind() {
    PhotoListFragment target = this.target;
    // The first unbind clears target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appBarLayout = null;
    target.title = null;
    target.premiumTopView = null;

    // Removing the listener drops the view's reference to the fragment before the view reference
    // itself is cleared.
    backView.setOnClickListener(null);
    backView = null;

    super.unbind();
  }
}
