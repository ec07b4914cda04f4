/*
 * Forwards clicks on the save button, with the clicked view, to PhotoPagerFragment.onSaveClick;
 * the debouncing base class drops quick repeat clicks before they reach it.
 */
package com.zendania.android.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class SaveClickListener extends DebouncingOnClickListener {
    public final PhotoPagerFragment fragment;

    public SaveClickListener(PhotoPagerFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onSaveClick(view);
    }
}
