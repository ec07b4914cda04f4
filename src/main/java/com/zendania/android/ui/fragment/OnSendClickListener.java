/*
 * Forwards send clicks to FeedbackFragment.onSendClick; the debouncing keeps a quick double tap
 * from starting a second request.
 */
package com.zendania.android.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class OnSendClickListener extends DebouncingOnClickListener
{
	public final FeedbackFragment target;

	public OnSendClickListener(FeedbackFragment target)
	{
		this.target = target;
	}

	@Override
	public final void doClick(View view)
	{
		target.onSendClick();
	}
}
