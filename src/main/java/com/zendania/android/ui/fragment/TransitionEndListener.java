/*
 * ModelFragment.onAttach registers this on the shared element enter transition, so that
 * transition's end triggers no extra work in the fragment.
 */
package com.zendania.android.ui.fragment;

import androidx.annotation.NonNull;

import androidx.transition.Transition;
import androidx.transition.TransitionListenerAdapter;

/** Transition listener that does nothing. */
public final class TransitionEndListener extends TransitionListenerAdapter {
	@Override
	public void onTransitionEnd(@NonNull final Transition transition) {
		// Empty
	}
}
