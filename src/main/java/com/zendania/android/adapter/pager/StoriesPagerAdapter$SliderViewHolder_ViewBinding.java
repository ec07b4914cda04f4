/*
 * Wires the views of one story pager item to the public fields of
 * StoriesPagerAdapter.SliderViewHolder, and clears them again. The constructor looks up each view
 * by id in the item view and assigns it to its field. unbind nulls the same fields, and a binding
 * may be unbound only once.
 */
package com.zendania.android.adapter.pager;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zendania.android.R;

import butterknife.internal.Utils;

public class StoriesPagerAdapter$SliderViewHolder_ViewBinding implements Unbinder {
  public StoriesPagerAdapter.SliderViewHolder target;

  public StoriesPagerAdapter$SliderViewHolder_ViewBinding(StoriesPagerAdapter.SliderViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required. If the id is absent from source, or the view found is not of the
    // requested class, Butter Knife throws with the quoted field name in its message. So a layout
    // change that drops or retypes one of these views fails when the holder is created, not later
    // when it is bound.
    target.layout = Utils.findRequiredView(source, R.id.layout, "field 'layout'");
    target.card = Utils.castView(Utils.findRequiredView(source, R.id.card, "field 'card'"), R.id.card, "field 'card'", CardView.class);
    target.image = Utils.castView(Utils.findRequiredView(source, R.id.image, "field 'image'"), R.id.image, "field 'image'", SimpleDraweeView.class);
    Utils.castView(Utils.findRequiredView(source, R.id.data, "field 'data'"), R.id.data, "field 'data'", LinearLayout.class);
    target.title = Utils.castView(Utils.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'", TextView.class);
    target.label = Utils.castView(Utils.findRequiredView(source, R.id.label, "field 'label'"), R.id.label, "field 'label'", TextView.class);
    target.terms = Utils.castView(Utils.findRequiredView(source, R.id.terms, "field 'terms'"), R.id.terms, "field 'terms'", TextView.class);
    target.gradientLayer = Utils.castView(Utils.findRequiredView(source, R.id.gradientLayer, "field 'gradientLayer'"), R.id.gradientLayer, "field 'gradientLayer'", FrameLayout.class);
    target.premiumLabel = Utils.castView(Utils.findRequiredView(source, R.id.premiumLabel, "field 'premiumLabel'"), R.id.premiumLabel, "field 'premiumLabel'", ImageView.class);
  }

  @Override
  public void unbind() {
    StoriesPagerAdapter.SliderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind call hit the check above instead of
    // nulling the fields twice.
    this.target = null;

    target.layout = null;
    target.card = null;
    target.image = null;
    target.title = null;
    target.label = null;
    target.terms = null;
    target.gradientLayer = null;
    target.premiumLabel = null;
  }
}
