/*
 * Connects the title, subtitle, decor and background views of Subscription7Fragment when created
 * and releases them on unbind, chaining to the base binding for the inherited views.
 */
package com.zendania.android.ui.fragment.subscription;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.zendania.android.R;

public class Subscription7Fragment_ViewBinding extends SubscriptionFragment_ViewBinding {
  public Subscription7Fragment target;

  public Subscription7Fragment_ViewBinding(Subscription7Fragment target, View source) {
    // The base binding runs first so the inherited getPremium and terms views are set before the
    // animations use them.
    super(target, source);

    this.target = target;

    target.title = Utils.castView(Utils.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'", TextView.class);
    target.subtitle = Utils.castView(Utils.findRequiredView(source, R.id.subtitle, "field 'subtitle'"), R.id.subtitle, "field 'subtitle'", TextView.class);
    // decor and background are used as plain Views, so no cast is needed, but a missing id still
    // throws.
    target.decor = Utils.findRequiredView(source, R.id.decor, "field 'decor'");
    target.background = Utils.findRequiredView(source, R.id.background, "field 'background'");
  }

  @Override
  public void unbind() {
    // target is nulled first so a second unbind throws; all four fields are cleared before the
    // base binding's.
    Subscription7Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.subtitle = null;
    target.decor = null;
    target.background = null;

    super.unbind();
  }
}
