/*
 * Assigns the layout, image, title and description views of one model list item to
 * ModelsAdapter.ModelViewHolder, and nulls them on unbind.
 */
package com.zendania.android.adapter.recycler;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zendania.android.R;

import butterknife.internal.Utils;

public class ModelsAdapter$ModelViewHolder_ViewBinding implements Unbinder {
  public ModelsAdapter.ModelViewHolder target;

  public ModelsAdapter$ModelViewHolder_ViewBinding(ModelsAdapter.ModelViewHolder target,
      View source) {
    this.target = target;

    // Each view must exist with the given id and class, or Butter Knife throws with the field name
    // in its message.
    target.layout = Utils.findRequiredView(source, R.id.layout, "field 'layout'");
    target.image = Utils.castView(Utils.findRequiredView(source, R.id.image, "field 'image'"), R.id.image, "field 'image'", SimpleDraweeView.class);
    target.title = Utils.castView(Utils.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'", TextView.class);
    target.description = Utils.castView(Utils.findRequiredView(source, R.id.description, "field 'description'"), R.id.description, "field 'description'", TextView.class);
  }

  @Override
  public void unbind() {
    ModelsAdapter.ModelViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind fail at the check above.
    this.target = null;

    target.layout = null;
    target.image = null;
    target.title = null;
    target.description = null;
  }
}
