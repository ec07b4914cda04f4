/*
 * Wires a PhotoSimilarAdapter.ViewHolder to its row views: the constructor looks up layout, image
 * and tint in the source view, checks that image is a SimpleDraweeView, and stores all three in
 * the holder. unbind nulls those fields and drops the holder reference, so calling it twice throws
 * IllegalStateException.
 */
package com.zendania.android.adapter.recycler;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zendania.android.R;

public class PhotoSimilarAdapter$ViewHolder_ViewBinding implements Unbinder {
  public PhotoSimilarAdapter.ViewHolder holder;

  public PhotoSimilarAdapter$ViewHolder_ViewBinding(PhotoSimilarAdapter.ViewHolder holder,
      View source) {
    this.holder = holder;

    holder.layout = Utils.findRequiredView(source, R.id.layout, "field 'layout'");
    holder.image = Utils.castView(Utils.findRequiredView(source, R.id.image, "field 'image'"), R.id.image, "field 'image'",
        SimpleDraweeView.class);
    holder.tint = Utils.findRequiredView(source, R.id.tint, "field 'tint'");
  }

  @Override
  public final void unbind() {
    PhotoSimilarAdapter.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.layout = null;
    holder.image = null;
    holder.tint = null;
  }
}
