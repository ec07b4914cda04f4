/*
 * Forwards clicks on the premium screen's next button to AboutPremiumFragment.onNextClick, with
 * DebouncingOnClickListener suppressing rapid repeat clicks first.
 */
package com.zendania.android.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class OnNextClickListener extends DebouncingOnClickListener
{
	public final AboutPremiumFragment target;

	public OnNextClickListener(AboutPremiumFragment target)
	{
		this.target = target;
	}

	@Override
	public final void doClick(View view)
	{
		target.onNextClick();
	}
}
