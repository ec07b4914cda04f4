/*
 * Looks up the CardView and TextView of a StoryActionsListAdapter.ActionViewHolder in its row when
 * ButterKnife.bind runs. It fails with the field name if either ID is missing or has another type,
 * and unbind clears both fields.
 */
package com.zendania.android.adapter.recycler.story;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import com.zendania.android.R;

import butterknife.internal.Utils;

public class StoryActionsListAdapter$ActionViewHolder_ViewBinding implements Unbinder {

	public StoryActionsListAdapter.ActionViewHolder holder;

	public StoryActionsListAdapter$ActionViewHolder_ViewBinding(StoryActionsListAdapter.ActionViewHolder holder, View view) {
		this.holder = holder;
		holder.layout = Utils.castView(Utils.findRequiredView(view, R.id.layout, "field 'layout'"), R.id.layout, "field 'layout'", CardView.class);
		holder.title = Utils.castView(Utils.findRequiredView(view, R.id.title, "field 'title'"), R.id.title, "field 'title'", TextView.class);
	}

	@Override
	public void unbind() {
		StoryActionsListAdapter.ActionViewHolder holder = this.holder;
		if (holder == null) {
			throw new IllegalStateException("Bindings already cleared.");
		} else {
			// Nulling this reference first makes a second unbind throw.
			this.holder = null;
			holder.layout = null;
			holder.title = null;
		}
	}
}
