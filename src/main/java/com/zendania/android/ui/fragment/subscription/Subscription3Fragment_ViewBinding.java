/*
 * Connects the four feature rows of Subscription3Fragment to their TextViews and releases them on
 * unbind, after and before the base binding handles the inherited views.
 */
package com.zendania.android.ui.fragment.subscription;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.zendania.android.R;

public class Subscription3Fragment_ViewBinding extends SubscriptionFragment_ViewBinding {
  public Subscription3Fragment target;

  public Subscription3Fragment_ViewBinding(Subscription3Fragment target, View source) {
    // The base binding runs first; each row lookup throws if its id is absent or the view found is
    // not a TextView.
    super(target, source);

    this.target = target;

    target.item1 = Utils.castView(Utils.findRequiredView(source, R.id.item1, "field 'item1'"), R.id.item1, "field 'item1'", TextView.class);
    target.item2 = Utils.castView(Utils.findRequiredView(source, R.id.item2, "field 'item2'"), R.id.item2, "field 'item2'", TextView.class);
    target.item3 = Utils.castView(Utils.findRequiredView(source, R.id.item3, "field 'item3'"), R.id.item3, "field 'item3'", TextView.class);
    target.item4 = Utils.castView(Utils.findRequiredView(source, R.id.item4, "field 'item4'"), R.id.item4, "field 'item4'", TextView.class);
  }

  @Override
  public void unbind() {
    // target is nulled first so a second unbind throws; the rows are cleared before the base
    // binding clears its own fields.
    Subscription3Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item1 = null;
    target.item2 = null;
    target.item3 = null;
    target.item4 = null;

    super.unbind();
  }
}
