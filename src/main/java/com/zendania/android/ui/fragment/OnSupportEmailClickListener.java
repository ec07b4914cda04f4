/*
 * Forwards clicks on the feedback screen's support address to
 * FeedbackFragment.onSupportEmailClick, with DebouncingOnClickListener suppressing rapid repeat
 * clicks first.
 */
package com.zendania.android.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class OnSupportEmailClickListener extends DebouncingOnClickListener
{
	public final FeedbackFragment target;

	public OnSupportEmailClickListener(FeedbackFragment target)
	{
		this.target = target;
	}

	@Override
	public final void doClick(View view)
	{
		target.onSupportEmailClick();
	}
}
