/*
 * Connects a posts list fragment to its inflated layout. The constructor first lets the recycler
 * base binding run, then stores four required views into the fragment and attaches click
 * forwarders to three more. Each lookup throws if its view id is absent or the view has the wrong
 * type. unbind reverses this: it detaches the listeners and nulls every reference before
 * delegating to the base class, and it can succeed only once per binding.
 */
package com.zendania.android.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.zendania.android.R;
import com.zendania.android.ui.base.RecyclerBaseFragment_ViewBinding;
import com.zendania.android.ui.view.PremiumTopView;

public class PostsListFragment_ViewBinding extends RecyclerBaseFragment_ViewBinding {
  public PostsListFragment target;

  /**
   * The clickable views are kept here only so unbind can detach their listeners.
   */
  public View getProView;

  public View proLabelView;

  public View backView;

  public PostsListFragment_ViewBinding(final PostsListFragment target, View source) {
    super(target, source);
    this.target = target;

    target.appBarLayout = Utils.castView(Utils.findRequiredView(source, R.id.appBarLayout, "field 'appBarLayout'"), R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.title = Utils.castView(Utils.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'", TextView.class);
    target.premiumTopView = Utils.castView(Utils.findRequiredView(source, R.id.premiumTopView, "field 'premiumTopView'"), R.id.premiumTopView, "field 'premiumTopView'", PremiumTopView.class);
    target.emptyLayout = Utils.castView(Utils.findRequiredView(source, R.id.emptyLayout, "field 'emptyLayout'"), R.id.emptyLayout, "field 'emptyLayout'", FrameLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.getPro, "method 'onGetProClick'");
    getProView = view;
    view.setOnClickListener(new GetProClickListener(target));
    view = Utils.findRequiredView(source, R.id.proLabel, "method 'onProClick'");
    proLabelView = view;
    view.setOnClickListener(new ProClickListener(target));
    view = Utils.findRequiredView(source, R.id.back, "method 'onBackClick'");
    backView = view;
    view.setOnClickListener(new PostsListBackClickListener(target));
  }

  @Override
  public final void unbind() {
    PostsListFragment target = this.target;
    // A second unbind finds target already null and fails instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.appBarLayout = null;
    target.title = null;
    target.premiumTopView = null;
    target.emptyLayout = null;

    getProView.setOnClickListener(null);
    getProView = null;
    proLabelView.setOnClickListener(null);
    proLabelView = null;
    backView.setOnClickListener(null);
    backView = null;

    // Base bindings are cleared last, the reverse of the constructor, where super ran first.
    super.unbind();
  }
}
