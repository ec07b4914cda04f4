/*
 * Sends debounced clicks on the premium screen's first button to
 * AboutPremiumFragment.onButton1Click; DebouncingOnClickListener drops rapid repeats before
 * doClick runs.
 */
package com.zendania.android.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class OnButton1ClickListener extends DebouncingOnClickListener
{
	public final AboutPremiumFragment target;

	public OnButton1ClickListener(AboutPremiumFragment target)
	{
		this.target = target;
	}

	@Override
	public final void doClick(View view)
	{
		target.onButton1Click();
	}
}
