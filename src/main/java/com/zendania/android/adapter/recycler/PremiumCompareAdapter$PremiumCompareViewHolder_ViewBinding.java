/*
 * Connects each field of a PremiumCompareAdapter.PremiumCompareViewHolder to a view in its
 * inflated row, and later releases those references. The constructor runs when the holder calls
 * ButterKnife.bind, which finds this class by the holder's class name. Each lookup throws, naming
 * the field, if the ID is missing from the layout or the view has another type. unbind clears the
 * holder's fields and may run only once per binding.
 */
package com.zendania.android.adapter.recycler;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.zendania.android.R;

import butterknife.internal.Utils;

public class PremiumCompareAdapter$PremiumCompareViewHolder_ViewBinding implements Unbinder {

	public PremiumCompareAdapter.PremiumCompareViewHolder holder;

	public PremiumCompareAdapter$PremiumCompareViewHolder_ViewBinding(PremiumCompareAdapter.PremiumCompareViewHolder holder, View view) {
		this.holder = holder;
		holder.layout = Utils.findRequiredView(view, R.id.layout, "field 'layout'");
		holder.text = Utils.castView(Utils.findRequiredView(view, R.id.text, "field 'text'"), R.id.text, "field 'text'", TextView.class);
		holder.free = Utils.castView(Utils.findRequiredView(view, R.id.free, "field 'free'"), R.id.free, "field 'free'", ImageView.class);
		holder.premium = Utils.castView(Utils.findRequiredView(view, R.id.premium, "field 'premium'"), R.id.premium, "field 'premium'", ImageView.class);
		holder.premiumPlus = Utils.castView(Utils.findRequiredView(view, R.id.premium_plus, "field 'premiumPlus'"), R.id.premium_plus, "field 'premiumPlus'", ImageView.class);
		holder.freeBottom = Utils.findRequiredView(view, R.id.freeBottom, "field 'freeBottom'");
		holder.premiumBottom = Utils.findRequiredView(view, R.id.premiumBottom, "field 'premiumBottom'");
		holder.premiumPlusBottom = Utils.findRequiredView(view, R.id.premium_plusBottom, "field 'premiumPlusBottom'");
	}

	@Override
	public void unbind() {
		PremiumCompareAdapter.PremiumCompareViewHolder holder = this.holder;
		if (holder == null) {
			throw new IllegalStateException("Bindings already cleared.");
		} else {
			// The binding's own reference is dropped first, so a second unbind call hits the null
			// check and throws instead of clearing twice.
			this.holder = null;
			holder.layout = null;
			holder.text = null;
			holder.free = null;
			holder.premium = null;
			holder.premiumPlus = null;
			holder.freeBottom = null;
			holder.premiumBottom = null;
			holder.premiumPlusBottom = null;
		}
	}
}
