/*
 * Forwards clicks on the banner image, together with the clicked view, to
 * BannerFragment.onBannerClick, after DebouncingOnClickListener has filtered out rapid repeats.
 */
package com.zendania.android.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class OnBannerClickListener extends DebouncingOnClickListener
{
	public final BannerFragment target;

	public OnBannerClickListener(BannerFragment target)
	{
		this.target = target;
	}

	@Override
	public final void doClick(View view)
	{
		target.onBannerClick(view);
	}
}
