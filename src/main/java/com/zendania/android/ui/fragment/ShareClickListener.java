package com.zendania.android.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards overflow clicks, with the clicked view, to the fragment's onShareClick, which anchors
 * its popup there. Repeat clicks are debounced.
 */
public final class ShareClickListener extends DebouncingOnClickListener {
	public final ModelFragment fragment;

	public ShareClickListener(ModelFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void doClick(View view) {
		this.fragment.onShareClick(view);
	}
}
