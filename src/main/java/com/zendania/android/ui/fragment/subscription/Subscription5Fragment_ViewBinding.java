/*
 * Connects the title and subtitle of Subscription5Fragment to their TextViews and releases them on
 * unbind, chaining to the base binding.
 */
package com.zendania.android.ui.fragment.subscription;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.zendania.android.R;

public class Subscription5Fragment_ViewBinding extends SubscriptionFragment_ViewBinding {
  public Subscription5Fragment target;

  public Subscription5Fragment_ViewBinding(Subscription5Fragment target, View source) {
    // The base binding runs first; each lookup throws if its id is missing or the view is not a
    // TextView.
    super(target, source);

    this.target = target;

    target.title = Utils.castView(Utils.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'", TextView.class);
    target.subtitle = Utils.castView(Utils.findRequiredView(source, R.id.subtitle, "field 'subtitle'"), R.id.subtitle, "field 'subtitle'", TextView.class);
  }

  @Override
  public void unbind() {
    // Clearing target first makes a repeated unbind throw, and both fields are released before the
    // base binding's.
    Subscription5Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.subtitle = null;

    super.unbind();
  }
}
