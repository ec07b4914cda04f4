/*
 * Sends debounced clicks on the premium screen's fifth button to
 * AboutPremiumFragment.onButton5Click; DebouncingOnClickListener drops rapid repeats before
 * doClick runs.
 */
package com.zendania.android.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class OnButton5ClickListener extends DebouncingOnClickListener
{
	public final AboutPremiumFragment target;

	public OnButton5ClickListener(AboutPremiumFragment target)
	{
		this.target = target;
	}

	@Override
	public final void doClick(View view)
	{
		target.onButton5Click();
	}
}
