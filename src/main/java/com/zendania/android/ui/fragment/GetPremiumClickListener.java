package com.zendania.android.ui.fragment;

import android.view.View;

import n5.b_2;

/**
 * Routes clicks on the getPro view to onGetPremiumClick of the bound fragment.
 */
public final class GetPremiumClickListener extends b_2 {
    public final PhotoPagerFragment fragment;

    public GetPremiumClickListener(PhotoPagerFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void a(View view) {
        fragment.onGetPremiumClick();
    }
}
