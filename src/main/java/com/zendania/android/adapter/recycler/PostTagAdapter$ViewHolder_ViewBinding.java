/*
 * Connects the PostTagAdapter.ViewHolder fields to views in an item layout. The constructor looks
 * up each view by id and assigns it, and unbind later clears all three fields and the held holder.
 */
package com.zendania.android.adapter.recycler;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zendania.android.R;

public class PostTagAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PostTagAdapter.ViewHolder target;

  public PostTagAdapter$ViewHolder_ViewBinding(PostTagAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field description if the id is absent; tag must be a
    // TextView and image a SimpleDraweeView.
    target.layout = Utils.findRequiredView(source, R.id.layout, "field 'layout'");
    target.tag = Utils.findRequiredViewAsType(source, R.id.tag, "field 'tag'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", SimpleDraweeView.class);
  }

  @Override
  public void unbind() {
    PostTagAdapter.ViewHolder target = this.target;
    // Clearing target first makes any second unbind call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout = null;
    target.tag = null;
    target.image = null;
  }
}
