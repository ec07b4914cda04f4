/*
 * Wires a PhotoFiltersAdapter.ViewHolder to its row views: the constructor finds the layout and
 * tag views in the source view, checks that tag is a TextView, and stores both in the holder.
 * unbind nulls them and drops the holder reference, so a second unbind throws
 * IllegalStateException.
 */
package com.zendania.android.adapter.recycler;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendania.android.R;

public class PhotoFiltersAdapter$ViewHolder_ViewBinding implements Unbinder {
  public PhotoFiltersAdapter.ViewHolder holder;

  public PhotoFiltersAdapter$ViewHolder_ViewBinding(PhotoFiltersAdapter.ViewHolder holder,
      View source) {
    this.holder = holder;

    holder.layout = Utils.findRequiredView(source, R.id.layout, "field 'layout'");
    holder.tag = Utils.castView(Utils.findRequiredView(source, R.id.tag, "field 'tag'"), R.id.tag, "field 'tag'", TextView.class);
  }

  @Override
  public final void unbind() {
    PhotoFiltersAdapter.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.layout = null;
    holder.tag = null;
  }
}
