package com.zendania.android.ui.fragment;

import android.view.View;

import n5.b_2;

/**
 * Forwards clicks on searchLayout to LibraryFragment.onSearchClick. LibraryFragment_ViewBinding
 * creates it.
 */
public final class SearchClickListener extends b_2 {
    public final LibraryFragment fragment;

    public SearchClickListener(LibraryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a(View view) {
        fragment.onSearchClick(view);
    }
}
