/*
 * Connects the SimilarPostAdapter.ViewHolder fields to views in an item layout. The constructor
 * looks up each of the six views by id and assigns it, and unbind later clears them all together
 * with the held holder.
 */
package com.zendania.android.adapter.recycler;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zendania.android.R;

public class SimilarPostAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SimilarPostAdapter.ViewHolder target;

  public SimilarPostAdapter$ViewHolder_ViewBinding(SimilarPostAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field description if the id is absent. The typed lookups
    // also require a SimpleDraweeView, TextViews and an ImageView, while layout and play may be
    // any View.
    target.layout = Utils.findRequiredView(source, R.id.layout, "field 'layout'");
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", SimpleDraweeView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.play = Utils.findRequiredView(source, R.id.play, "field 'play'");
    target.premiumLabel = Utils.findRequiredViewAsType(source, R.id.premiumLabel, "field 'premiumLabel'", ImageView.class);
    target.duration = Utils.findRequiredViewAsType(source, R.id.duration, "field 'duration'", TextView.class);
  }

  @Override
  public void unbind() {
    SimilarPostAdapter.ViewHolder target = this.target;
    // Clearing target first makes any second unbind call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout = null;
    target.image = null;
    target.title = null;
    target.play = null;
    target.premiumLabel = null;
    target.duration = null;
  }
}
