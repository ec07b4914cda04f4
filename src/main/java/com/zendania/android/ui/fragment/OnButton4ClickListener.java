/*
 * Sends debounced clicks on the premium screen's fourth button to
 * AboutPremiumFragment.onButton4Click; DebouncingOnClickListener drops rapid repeats before
 * doClick runs.
 */
package com.zendania.android.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class OnButton4ClickListener extends DebouncingOnClickListener
{
	public final AboutPremiumFragment target;

	public OnButton4ClickListener(AboutPremiumFragment target)
	{
		this.target = target;
	}

	@Override
	public final void doClick(View view)
	{
		target.onButton4Click();
	}
}
