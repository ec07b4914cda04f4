/*
 * Forwards clicks on the premium screen's back view to AboutPremiumFragment.onBackClick, with
 * DebouncingOnClickListener suppressing rapid repeat clicks first.
 */
package com.zendania.android.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class OnBackClickListener extends DebouncingOnClickListener
{
	public final AboutPremiumFragment target;

	public OnBackClickListener(AboutPremiumFragment target)
	{
		this.target = target;
	}

	@Override
	public final void doClick(View view)
	{
		target.onBackClick();
	}
}
