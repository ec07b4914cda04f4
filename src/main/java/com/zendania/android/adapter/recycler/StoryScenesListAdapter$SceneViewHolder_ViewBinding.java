/*
 * Binds a StoryScenesListAdapter.SceneViewHolder to its row view. unbind clears the three fields
 * and the target.
 */
package com.zendania.android.adapter.recycler;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zendania.android.R;

import butterknife.internal.Utils;

public class StoryScenesListAdapter$SceneViewHolder_ViewBinding implements Unbinder {
  public StoryScenesListAdapter.SceneViewHolder target;

  public StoryScenesListAdapter$SceneViewHolder_ViewBinding(
      StoryScenesListAdapter.SceneViewHolder target, View source) {
    this.target = target;

    target.layout = Utils.findRequiredView(source, R.id.layout, "field 'layout'");
    // Unlike layout, icon and title use plain findViewById and may be null. castView passes a null
    // view through, and the adapter checks for null before use.
    target.icon = Utils.castView(source.findViewById(R.id.icon), R.id.icon, "field 'icon'", SimpleDraweeView.class);
    target.title = Utils.castView(source.findViewById(R.id.title), R.id.title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    StoryScenesListAdapter.SceneViewHolder target = this.target;
    // Calling unbind a second time throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout = null;
    target.icon = null;
    target.title = null;
  }
}
