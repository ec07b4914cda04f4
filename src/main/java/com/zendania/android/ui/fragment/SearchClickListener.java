/*
 * Routes a click to LibraryFragment.onSearchClick, and the ButterKnife debouncing base class drops
 * repeat clicks that arrive before it resets.
 */
package com.zendania.android.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class SearchClickListener extends DebouncingOnClickListener {
    public final LibraryFragment fragment;

    public SearchClickListener(LibraryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void doClick(View view) {
        fragment.onSearchClick(view);
    }
}
