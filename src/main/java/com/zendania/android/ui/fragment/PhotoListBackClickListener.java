/*
 * Forwards debounced clicks on the back view to PhotoListFragment.onBackClick;
 * PhotoListFragment_ViewBinding attaches it and clears it on unbind.
 */
package com.zendania.android.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class PhotoListBackClickListener extends DebouncingOnClickListener
{
	public final PhotoListFragment fragment;

	public PhotoListBackClickListener(PhotoListFragment fragment)
	{

		this.fragment = fragment;
	}

	@Override
	public final void doClick(View view)
	{
		fragment.onBackClick();
	}
}
