/*
 * Click listener bound to one FilterDescriptor: each click calls onResetClicked with the fragment,
 * that descriptor and the clicked view, so the descriptor is the one fixed at construction, not
 * one looked up at click time.
 */
package com.zendania.android.photoeditor;

import android.view.View;

import com.zendania.android.photoeditor.process.FilterDescriptor;

public final class IntensityFilterClickListener implements View.OnClickListener {
    public final IntensityToolOptionsFragment fragment;
    public final FilterDescriptor filter;

    public IntensityFilterClickListener(IntensityToolOptionsFragment fragment,
                                        FilterDescriptor filter) {
        this.fragment = fragment;
        this.filter = filter;
    }

    @Override
    public final void onClick(View view) {
        IntensityToolOptionsFragment.onResetClicked(this.fragment, this.filter, view);
    }
}
