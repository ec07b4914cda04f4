/*
 * Connects the carousel screen's title, pager and savings label to Subscription10Fragment when
 * created and releases them on unbind, working alongside the base binding that handles inherited
 * views.
 */
package com.zendania.android.ui.fragment.subscription;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.zendania.android.R;

public class Subscription10Fragment_ViewBinding extends SubscriptionFragment_ViewBinding {
  public Subscription10Fragment target;

  /**
   * The base binding runs first so inherited views are set; each lookup throws if its id is
   * missing or the view has the wrong type.
   */
  public Subscription10Fragment_ViewBinding(Subscription10Fragment target, View source) {
    super(target, source);

    this.target = target;

    target.title = Utils.castView(Utils.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'", TextView.class);
    target.pager = Utils.castView(Utils.findRequiredView(source, R.id.pager, "field 'pager'"), R.id.pager, "field 'pager'", ViewPager.class);
    // Layout id save fills the field named sale.
    target.sale = Utils.castView(Utils.findRequiredView(source, R.id.save, "field 'sale'"), R.id.save, "field 'sale'", TextView.class);
  }

  @Override
  public void unbind() {
    // Nulling target first makes a second unbind throw; this class's own fields are cleared before
    // the base binding clears its own.
    Subscription10Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.pager = null;
    target.sale = null;

    super.unbind();
  }
}
