/*
 * Binds the five view fields of a SceneListAdapter.SceneViewHolder to views in its row when
 * ButterKnife.bind runs for the holder. It throws with the field name if any required ID is absent
 * or holds a view of another type. unbind nulls those fields once; a second call throws because
 * the holder reference is already cleared.
 */
package com.zendania.android.adapter.recycler.story;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zendania.android.R;

import butterknife.internal.Utils;

public class SceneListAdapter$SceneViewHolder_ViewBinding implements Unbinder {

	public SceneListAdapter.SceneViewHolder holder;

	public SceneListAdapter$SceneViewHolder_ViewBinding(SceneListAdapter.SceneViewHolder holder, View view) {
		this.holder = holder;
		holder.layout = Utils.findRequiredView(view, R.id.layout, "field 'layout'");
		holder.image = Utils.castView(Utils.findRequiredView(view, R.id.image, "field 'image'"), R.id.image, "field 'image'", SimpleDraweeView.class);
		holder.title = Utils.castView(Utils.findRequiredView(view, R.id.title, "field 'title'"), R.id.title, "field 'title'", TextView.class);
		holder.description = Utils.castView(Utils.findRequiredView(view, R.id.description, "field 'description'"), R.id.description, "field 'description'", TextView.class);
		holder.premiumLabel = Utils.findRequiredView(view, R.id.premiumLabel, "field 'premiumLabel'");
	}

	@Override
	public void unbind() {
		SceneListAdapter.SceneViewHolder holder = this.holder;
		if (holder == null) {
			throw new IllegalStateException("Bindings already cleared.");
		} else {
			// Dropping this reference before the fields is what makes a repeated unbind call
			// detectable.
			this.holder = null;
			holder.layout = null;
			holder.image = null;
			holder.title = null;
			holder.description = null;
			holder.premiumLabel = null;
		}
	}
}
