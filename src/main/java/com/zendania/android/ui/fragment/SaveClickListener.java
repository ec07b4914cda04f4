package com.zendania.android.ui.fragment;

import android.view.View;

import n5.b_2;

/**
 * Passes the clicked view on, so onSaveClick can disable it for a short time.
 */
public final class SaveClickListener extends b_2 {
    public final PhotoPagerFragment fragment;

    public SaveClickListener(PhotoPagerFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void a(View view) {
        fragment.onSaveClick(view);
    }
}
