/*
 * Forwards clicks on the share button, with the clicked view, to PhotoPagerFragment.onShareClick;
 * the debouncing base class drops quick repeat clicks before they reach it.
 */
package com.zendania.android.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class PhotoPagerShareClickListener extends DebouncingOnClickListener {
    public final PhotoPagerFragment fragment;

    public PhotoPagerShareClickListener(PhotoPagerFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onShareClick(view);
    }
}
