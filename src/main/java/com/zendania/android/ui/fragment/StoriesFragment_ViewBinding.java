/*
 * Binds a stories fragment's fields to views in its inflated layout and clears them again. The
 * constructor requires eleven views. Looking up the three it does not store still makes binding
 * fail early when the layout lacks them. The other eight go into the fragment's @BindView fields.
 * unbind can succeed once; it nulls those eight fields so the fragment holds no views from a
 * destroyed hierarchy.
 */
package com.zendania.android.ui.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.zendania.android.R;
import com.zendania.android.ui.view.PremiumTopView;

public class StoriesFragment_ViewBinding implements Unbinder {
  public StoriesFragment target;

  /**
   * Each findRequiredView throws if its id is absent, and each castView throws if the view has the
   * wrong class, with the field named in the message.
   */
  public StoriesFragment_ViewBinding(StoriesFragment target, View source) {
    this.target = target;

    View view;
    // These views are required by the layout but not kept by the fragment
    view = Utils.findRequiredView(source, R.id.appBarLayout, "field 'appBarLayout'");
    Utils.castView(view, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    view = Utils.findRequiredView(source, R.id.title, "field 'title'");
    Utils.castView(view, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.coordinator, "field 'coordinator'");
    Utils.castView(view, R.id.coordinator, "field 'coordinator'", CoordinatorLayout.class);
    view = Utils.findRequiredView(source, R.id.premiumTopView, "field 'premiumTopView'");
    target.premiumTopView = Utils.castView(view, R.id.premiumTopView, "field 'premiumTopView'", PremiumTopView.class);
    view = Utils.findRequiredView(source, R.id.pager, "field 'pager'");
    target.pager = Utils.castView(view, R.id.pager, "field 'pager'", androidx.viewpager2.widget.ViewPager2.class);
    view = Utils.findRequiredView(source, R.id.progress, "field 'progress'");
    // progress, layoutPager and layoutPagerIndicator are stored as plain views, so no class check
    // is done for them.
    target.progress = view;
    view = Utils.findRequiredView(source, R.id.pageCurrent, "field 'pageCurrent'");
    target.pageCurrent = Utils.castView(view, R.id.pageCurrent, "field 'pageCurrent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pageAll, "field 'pageAll'");
    target.pageAll = Utils.castView(view, R.id.pageAll, "field 'pageAll'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layoutPager, "field 'layoutPager'");
    target.layoutPager = view;
    view = Utils.findRequiredView(source, R.id.layoutPagerIndicator, "field 'layoutPagerIndicator'");
    target.layoutPagerIndicator = view;
    view = Utils.findRequiredView(source, R.id.emptyLayout, "field 'emptyLayout'");
    target.emptyLayout = Utils.castView(view, R.id.emptyLayout, "field 'emptyLayout'", ViewGroup.class);
  }

  @Override
  public final void unbind() {
    StoriesFragment target = this.target;
    // Calling unbind twice fails here because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the eight fields set in the constructor are cleared; this binding attaches no
    // listeners, so none need detaching.
    target.premiumTopView = null;
    target.pager = null;
    target.progress = null;
    target.pageCurrent = null;
    target.pageAll = null;
    target.layoutPager = null;
    target.layoutPagerIndicator = null;
    target.emptyLayout = null;
  }
}
