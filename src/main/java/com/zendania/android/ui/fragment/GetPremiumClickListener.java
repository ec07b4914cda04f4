/*
 * Forwards clicks on the get-premium button to PhotoPagerFragment.onGetPremiumClick, through
 * ButterKnife's debouncing base class, which drops a repeat click that comes before the debounce
 * resets.
 */
package com.zendania.android.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class GetPremiumClickListener extends DebouncingOnClickListener {
    public final PhotoPagerFragment fragment;

    public GetPremiumClickListener(PhotoPagerFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onGetPremiumClick();
    }
}
