/*
 * Forwards clicks on the feedback screen's back view to FeedbackFragment.onBackClick, with
 * DebouncingOnClickListener suppressing rapid repeat clicks first.
 */
package com.zendania.android.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class OnFeedbackBackClickListener extends DebouncingOnClickListener
{
	public final FeedbackFragment target;

	public OnFeedbackBackClickListener(FeedbackFragment target)
	{
		this.target = target;
	}

	@Override
	public final void doClick(View view)
	{
		target.onBackClick();
	}
}
