/*
 * Connects a SceneListAdapter.SceneViewHolder to its row view. The constructor looks up four views
 * by id and stores them in the holder's fields. unbind clears those fields and the stored target,
 * so each binding can be released only once.
 */
package com.zendania.android.adapter.recycler;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zendania.android.R;

import butterknife.internal.Utils;

public class SceneListAdapter$SceneViewHolder_ViewBinding implements Unbinder {
  public SceneListAdapter.SceneViewHolder target;

  public SceneListAdapter$SceneViewHolder_ViewBinding(SceneListAdapter.SceneViewHolder target,
      View source) {
    this.target = target;

    // findRequiredView fails when an id is absent from source, so the row layout must contain all
    // four ids. castView also checks each view against its field's type, so image must be a
    // SimpleDraweeView.
    target.layout = Utils.findRequiredView(source, R.id.layout, "field 'layout'");
    target.image = Utils.castView(Utils.findRequiredView(source, R.id.image, "field 'image'"), R.id.image, "field 'image'", SimpleDraweeView.class);
    target.title = Utils.castView(Utils.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'", TextView.class);
    target.description = Utils.castView(Utils.findRequiredView(source, R.id.description, "field 'description'"), R.id.description, "field 'description'", TextView.class);
  }

  @Override
  public void unbind() {
    SceneListAdapter.SceneViewHolder target = this.target;
    // Calling unbind a second time throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout = null;
    target.image = null;
    target.title = null;
    target.description = null;
  }
}
