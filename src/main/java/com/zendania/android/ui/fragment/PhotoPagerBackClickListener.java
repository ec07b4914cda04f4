package com.zendania.android.ui.fragment;

import android.view.View;

import n5.b_2;

/**
 * Routes clicks on the back view to onBackClick, which logs the click and then goes back.
 */
public final class BackClickListener extends b_2 {
    public final PhotoPagerFragment fragment;

    public BackClickListener(PhotoPagerFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void a(View view) {
        fragment.onBackClick();
    }
}
