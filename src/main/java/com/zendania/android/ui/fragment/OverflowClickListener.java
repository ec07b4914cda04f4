/*
 * Forwards clicks on the overflow button, along with the clicked view, to
 * PhotoPagerFragment.onOverflowClick, so the popup menu anchors to that view; the debouncing base
 * class drops quick repeat clicks.
 */
package com.zendania.android.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class OverflowClickListener extends DebouncingOnClickListener {
    public final PhotoPagerFragment fragment;

    public OverflowClickListener(PhotoPagerFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onOverflowClick(view);
    }
}
