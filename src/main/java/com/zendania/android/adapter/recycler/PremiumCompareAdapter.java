/*
 * Fills rows of a feature comparison across free, premium and premium-plus tiers, each tier column
 * showing ic_check or ic_compare_none from the PremiumCompareModel flags. onCreateItemHolder
 * inflates item_premium_compare, and the holder binds its views. onBindItem then sets the text and
 * icons, and picks the column backgrounds and bottom-view visibility from the row's position.
 */
package com.zendania.android.adapter.recycler;

import analytics.SystemPropertiesHelper;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zendania.android.R;
import com.zendania.android.model.config.PremiumCompareModel;
import com.zendania.android.ui.UserActivity;

import adapters.BaseItemAdapter;

@Deprecated
public final class PremiumCompareAdapter extends BaseItemAdapter implements View.OnClickListener {

	public UserActivity activity;

	/**
	 * The activity serves only to resolve the accent color in onBindItem.
	 */
	public PremiumCompareAdapter(final UserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
	}

	@Override
	public void onBindItem(final RecyclerView.ViewHolder holder1, final int position, final Object obj) {
		final PremiumCompareViewHolder holder = (PremiumCompareViewHolder) holder1;
		final PremiumCompareModel model = (PremiumCompareModel) obj;

		holder.text.setText(model.getText());
		// Icons are set on every bind, so a recycled row never keeps the previous feature's marks.
		holder.free.setImageResource(model.isForFree() ? R.drawable.ic_check : R.drawable.ic_compare_none);
		holder.premium.setImageResource(model.isForPremium() ? R.drawable.ic_check : R.drawable.ic_compare_none);
		holder.premiumPlus.setImageResource(model.isForPremiumPlus() ? R.drawable.ic_check : R.drawable.ic_compare_none);

		// The first row gets the top background, the last row the bottom one, and the rest the
		// middle one. With five items, 0 is top, 4 is bottom and 1 to 3 are middle; a single item
		// counts as top because position 0 is tested first. Exceptions are swallowed so the rest
		// of the row still binds.
		try {
			if (position == 0) {
				holder.free.setBackgroundResource(R.drawable.background_premium_compare_item_top);
				holder.premium.setBackgroundResource(R.drawable.background_premium_compare_item_top);
				holder.premiumPlus.setBackgroundResource(R.drawable.background_premium_compare_item_top);
			} else if (position == getItemCount() - 1) {
				holder.free.setBackgroundResource(R.drawable.background_premium_compare_item_bottom);
				holder.premium.setBackgroundResource(R.drawable.background_premium_compare_item_bottom);
				holder.premiumPlus.setBackgroundResource(R.drawable.background_premium_compare_item_bottom);
			} else {
				holder.free.setBackgroundResource(R.drawable.background_premium_compare_item);
				holder.premium.setBackgroundResource(R.drawable.background_premium_compare_item);
				holder.premiumPlus.setBackgroundResource(R.drawable.background_premium_compare_item);
			}
		} catch (final Exception ignored) {
		}

		// The views under each column are hidden only on the last row; INVISIBLE keeps their
		// space, and the else branch shows them again when a recycled last-row holder moves to
		// another position.
		try {
			if (position == getItemCount() - 1) {
				holder.freeBottom.setVisibility(View.INVISIBLE);
				holder.premiumBottom.setVisibility(View.INVISIBLE);
				holder.premiumPlusBottom.setVisibility(View.INVISIBLE);
			} else {
				holder.freeBottom.setVisibility(View.VISIBLE);
				holder.premiumBottom.setVisibility(View.VISIBLE);
				holder.premiumPlusBottom.setVisibility(View.VISIBLE);
			}
		} catch (final Exception ignored) {
		}

		// A fixed background tint parsed from a hex string is laid over whichever background the
		// position branch chose.
		holder.premiumPlus.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#554527")));
		// tint with the accent color resolved from the activity
		holder.premiumPlus.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.colorAccent)));

	}

	@Override
	public RecyclerView.ViewHolder onCreateItemHolder(final ViewGroup parent) {
		final View v = SystemPropertiesHelper.inflateLayout(parent, R.layout.item_premium_compare, parent, false);
		return new PremiumCompareViewHolder(v);
	}

	public class PremiumCompareViewHolder extends RecyclerView.ViewHolder {

		@BindView(R.id.layout)
		public View layout;
		@BindView(R.id.free)
		public ImageView free;
		@BindView(R.id.premium)
		public ImageView premium;
		@BindView(R.id.premium_plus)
		public ImageView premiumPlus;
		@BindView(R.id.text)
		public TextView text;
		@BindView(R.id.freeBottom)
		public View freeBottom;
		@BindView(R.id.premiumBottom)
		public View premiumBottom;
		@BindView(R.id.premium_plusBottom)
		public View premiumPlusBottom;

		public PremiumCompareViewHolder(final View v) {
			super(v);
			ButterKnife.bind(this, v);
		}

	}
}
