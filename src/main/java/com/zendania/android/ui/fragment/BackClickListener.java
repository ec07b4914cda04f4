/*
 * Forwards clicks to the fragment's onBackClick. It extends ButterKnife's debouncing base, which
 * drops rapid repeat clicks.
 */
package com.zendania.android.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class BackClickListener extends DebouncingOnClickListener {
	public final ModelFragment fragment;

	public BackClickListener(ModelFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void doClick(View view) {
		this.fragment.onBackClick();
	}
}
