/*
 * Forwards clicks on the premium screen's support button to AboutPremiumFragment.onSupportClick,
 * with DebouncingOnClickListener suppressing rapid repeat clicks first.
 */
package com.zendania.android.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class OnSupportClickListener extends DebouncingOnClickListener
{
	public final AboutPremiumFragment target;

	public OnSupportClickListener(AboutPremiumFragment target)
	{
		this.target = target;
	}

	@Override
	public final void doClick(View view)
	{
		target.onSupportClick();
	}
}
