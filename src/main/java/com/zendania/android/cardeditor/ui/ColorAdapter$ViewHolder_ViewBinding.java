/*
 * Binds the colorView field of a ColorAdapter.ViewHolder to the R.id.colorView child of an item
 * view, and clears that field again on unbind.
 */
package com.zendania.android.cardeditor.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendania.android.R;

public class ColorAdapter$ViewHolder_ViewBinding implements Unbinder {
  public ColorAdapter.ViewHolder target;

  public ColorAdapter$ViewHolder_ViewBinding(ColorAdapter.ViewHolder target, View source) {
    this.target = target;

    target.colorView = Utils.findRequiredView(source, R.id.colorView, "field 'colorView'");
  }

  @Override
  public void unbind() {
    ColorAdapter.ViewHolder target = this.target;
    // Each binding can be cleared once: target is nulled here, so a second unbind throws instead
    // of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.colorView = null;
  }
}
