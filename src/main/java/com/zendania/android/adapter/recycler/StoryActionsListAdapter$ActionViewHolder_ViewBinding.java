/*
 * Binds a StoryActionsListAdapter.ActionViewHolder to its row view by looking up a CardView and a
 * title TextView by id. unbind clears both fields and the stored target.
 */
package com.zendania.android.adapter.recycler;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import com.zendania.android.R;

import butterknife.internal.Utils;

public class StoryActionsListAdapter$ActionViewHolder_ViewBinding implements Unbinder {
  public StoryActionsListAdapter.ActionViewHolder target;

  public StoryActionsListAdapter$ActionViewHolder_ViewBinding(
      StoryActionsListAdapter.ActionViewHolder target, View source) {
    this.target = target;

    // Both ids are required and type-checked, so the row layout needs a CardView with id layout
    // and a TextView with id title.
    target.layout = Utils.castView(Utils.findRequiredView(source, R.id.layout, "field 'layout'"), R.id.layout, "field 'layout'", CardView.class);
    target.title = Utils.castView(Utils.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    StoryActionsListAdapter.ActionViewHolder target = this.target;
    // Calling unbind a second time throws, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout = null;
    target.title = null;
  }
}
