/*
 * Binds PhotoPagerFragment's fields and click handlers to the views of its inflated layout. The
 * constructor looks up each view by id, casts it to the field's type, stores it in the fragment,
 * and fixes a debouncing listener to each clickable view that calls the matching fragment method.
 * The clickable views are also kept here, so unbind can remove their listeners and clear every
 * bound field on the fragment.
 */
package com.zendania.android.ui.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;

import com.google.android.material.appbar.AppBarLayout;
import com.zendania.android.R;

import butterknife.internal.Utils;

public class PhotoPagerFragment_ViewBinding implements Unbinder {
  public PhotoPagerFragment target;
  public View getPremiumView;
  public View shareView;
  public View saveView;
  public View overflowView;
  public View backView;

  public PhotoPagerFragment_ViewBinding(PhotoPagerFragment target, View source) {
    this.target = target;
    // findRequiredView throws if a view is missing from the layout, so appBarLayout has to be
    // present even though only the lookup happens here.
    AppBarLayout appBarLayout = Utils.castView(Utils.findRequiredView(source, R.id.appBarLayout, "field 'appBarLayout'"), R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.getClass();
    target.layout = Utils.castView(Utils.findRequiredView(source, R.id.layout, "field 'layout'"), R.id.layout, "field 'layout'", ViewGroup.class);
    target.pager = Utils.castView(Utils.findRequiredView(source, R.id.pager, "field 'pager'"), R.id.pager, "field 'pager'", ViewPager2.class);
    target.proActionbar = Utils.findRequiredView(source, R.id.proActionbar, "field 'proActionbar'");
    // One lookup fills both the getPremium field and the click target; the description string
    // names both and shows up in the exception text if the view is missing.
    View view = Utils.findRequiredView(source, R.id.getPro, "field 'getPremium' and method 'onGetPremiumClick'");
    target.getPremium = Utils.castView(view, R.id.getPro, "field 'getPremium'", TextView.class);
    getPremiumView = view;
    view.setOnClickListener(new GetPremiumClickListener(target));
    target.getProGradient = Utils.findRequiredView(source, R.id.getProGradient, "field 'getProGradient'");
    view = Utils.findRequiredView(source, R.id.share, "field 'share' and method 'onShareClick'");
    target.share = Utils.castView(view, R.id.share, "field 'share'", TextView.class);
    shareView = view;
    view.setOnClickListener(new PhotoPagerShareClickListener(target));
    view = Utils.findRequiredView(source, R.id.save, "field 'save' and method 'onSaveClick'");
    target.save = Utils.castView(view, R.id.save, "field 'save'", TextView.class);
    saveView = view;
    view.setOnClickListener(new SaveClickListener(target));
    // The overflow and back views are bound only for clicks, not to fields.
    view = Utils.findRequiredView(source, R.id.overflow, "method 'onOverflowClick'");
    overflowView = view;
    view.setOnClickListener(new OverflowClickListener(target));
    view = Utils.findRequiredView(source, R.id.back, "method 'onBackClick'");
    backView = view;
    view.setOnClickListener(new PhotoPagerBackClickListener(target));
  }

  @Override
  public void unbind() {
    PhotoPagerFragment target = this.target;
    // A second call throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.getClass();
    target.layout = null;
    target.pager = null;
    target.proActionbar = null;
    target.getPremium = null;
    target.getProGradient = null;
    target.share = null;
    target.save = null;
    // Removing the listeners lets the views drop their references to the fragment once the
    // bindings are cleared.
    getPremiumView.setOnClickListener(null);
    getPremiumView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    overflowView.setOnClickListener(null);
    overflowView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
