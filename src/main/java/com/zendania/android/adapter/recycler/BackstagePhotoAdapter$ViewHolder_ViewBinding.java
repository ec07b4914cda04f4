/*
 * Connects the BackstagePhotoAdapter.ViewHolder fields to views in an item layout. The constructor
 * looks up each view by id and assigns it, and unbind later clears both those fields and the held
 * holder.
 */
package com.zendania.android.adapter.recycler;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zendania.android.R;

public class BackstagePhotoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BackstagePhotoAdapter.ViewHolder target;

  public BackstagePhotoAdapter$ViewHolder_ViewBinding(BackstagePhotoAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with the quoted field description if the id is absent; image must also be
    // a SimpleDraweeView.
    target.layout = Utils.findRequiredView(source, R.id.layout, "field 'layout'");
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", SimpleDraweeView.class);
  }

  @Override
  public void unbind() {
    BackstagePhotoAdapter.ViewHolder target = this.target;
    // Clearing target first makes any second unbind call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout = null;
    target.image = null;
  }
}
