/*
 * Sends debounced clicks on the premium screen's second button to
 * AboutPremiumFragment.onButton2Click; DebouncingOnClickListener drops rapid repeats before
 * doClick runs.
 */
package com.zendania.android.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class OnButton2ClickListener extends DebouncingOnClickListener
{
	public final AboutPremiumFragment target;

	public OnButton2ClickListener(AboutPremiumFragment target)
	{
		this.target = target;
	}

	@Override
	public final void doClick(View view)
	{
		target.onButton2Click();
	}
}
