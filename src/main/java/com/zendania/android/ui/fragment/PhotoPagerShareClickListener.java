package com.zendania.android.ui.fragment;

import android.view.View;

import n5.b_2;

/**
 * Passes the clicked view on, so onShareClick can disable it for a short time.
 */
public final class ShareClickListener extends b_2 {
    public final PhotoPagerFragment fragment;

    public ShareClickListener(PhotoPagerFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void a(View view) {
        fragment.onShareClick(view);
    }
}
