/*
 * Fills the six view fields of a BonusListAdapter.BonusViewHolder from its row layout when
 * ButterKnife.bind runs for that holder, and clears them in unbind. Each required lookup throws,
 * naming the field, when the ID is missing or the view is not the expected type. A layout that
 * drops one of these IDs therefore fails when the holder is created, not when data is bound.
 */
package com.zendania.android.adapter.recycler.story;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zendania.android.R;

import butterknife.internal.Utils;

public class BonusListAdapter$BonusViewHolder_ViewBinding implements Unbinder {

	public BonusListAdapter.BonusViewHolder holder;

	public BonusListAdapter$BonusViewHolder_ViewBinding(BonusListAdapter.BonusViewHolder holder, View view) {
		this.holder = holder;
		holder.layout = Utils.findRequiredView(view, R.id.layout, "field 'layout'");
		holder.image = Utils.castView(Utils.findRequiredView(view, R.id.image, "field 'image'"), R.id.image, "field 'image'", SimpleDraweeView.class);
		holder.title = Utils.castView(Utils.findRequiredView(view, R.id.title, "field 'title'"), R.id.title, "field 'title'", TextView.class);
		holder.duration = Utils.castView(Utils.findRequiredView(view, R.id.duration, "field 'duration'"), R.id.duration, "field 'duration'", TextView.class);
		holder.premiumLabel = Utils.findRequiredView(view, R.id.premiumLabel, "field 'premiumLabel'");
		holder.play = Utils.findRequiredView(view, R.id.play, "field 'play'");
	}

	@Override
	public void unbind() {
		BonusListAdapter.BonusViewHolder holder = this.holder;
		if (holder == null) {
			throw new IllegalStateException("Bindings already cleared.");
		} else {
			// Clearing this.holder first makes any second unbind throw.
			this.holder = null;
			holder.layout = null;
			holder.image = null;
			holder.title = null;
			holder.duration = null;
			holder.premiumLabel = null;
			holder.play = null;
		}
	}
}
