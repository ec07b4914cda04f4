package com.zendania.android.ui.fragment;

import android.view.View;

import n5.b_2;

/**
 * Passes the clicked view on, which becomes the anchor of the popup menu.
 */
public final class OverflowClickListener extends b_2 {
    public final PhotoPagerFragment fragment;

    public OverflowClickListener(PhotoPagerFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void a(View view) {
        fragment.onOverflowClick(view);
    }
}
