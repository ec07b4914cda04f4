/*
 * Forwards a click to the fragment's onButtonClick, passing the clicked view so its id picks which
 * link opens. Repeat clicks are debounced.
 */
package com.zendania.android.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class ButtonOFClickListener extends DebouncingOnClickListener {
	public final ModelFragment fragment;

	public ButtonOFClickListener(ModelFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void doClick(View view) {
		this.fragment.onButtonClick(view);
	}
}
