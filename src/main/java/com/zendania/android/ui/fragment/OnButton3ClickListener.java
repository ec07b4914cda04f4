/*
 * Sends debounced clicks on the premium screen's third button to
 * AboutPremiumFragment.onButton3Click; DebouncingOnClickListener drops rapid repeats before
 * doClick runs.
 */
package com.zendania.android.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class OnButton3ClickListener extends DebouncingOnClickListener
{
	public final AboutPremiumFragment target;

	public OnButton3ClickListener(AboutPremiumFragment target)
	{
		this.target = target;
	}

	@Override
	public final void doClick(View view)
	{
		target.onButton3Click();
	}
}
