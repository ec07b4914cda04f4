/*
 * Forwards clicks on the back button to PhotoPagerFragment.onBackClick, through ButterKnife's
 * debouncing base class, which drops a repeat click that comes before the debounce resets.
 */
package com.zendania.android.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class PhotoPagerBackClickListener extends DebouncingOnClickListener {
    public final PhotoPagerFragment fragment;

    public PhotoPagerBackClickListener(PhotoPagerFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onBackClick();
    }
}
