/*
 * Binds the image view of Subscription10ItemFragment when created and clears it on unbind, without
 * chaining to a base binding.
 */
package com.zendania.android.ui.fragment.subscription;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendania.android.R;

public class Subscription10ItemFragment_ViewBinding implements Unbinder {
  public Subscription10ItemFragment target;

  public Subscription10ItemFragment_ViewBinding(Subscription10ItemFragment target, View source) {
    this.target = target;

    // Throws if the layout has no view with id image or if that view is not an ImageView.
    target.image = Utils.castView(Utils.findRequiredView(source, R.id.image, "field 'image'"), R.id.image, "field 'image'", ImageView.class);
  }

  @Override
  public void unbind() {
    // target is cleared first, so calling unbind a second time throws instead of running again.
    Subscription10ItemFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
  }
}
