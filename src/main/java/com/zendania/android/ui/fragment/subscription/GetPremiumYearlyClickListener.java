/*
 * Routes a debounced click on the yearly premium button to onGetPremiumYearlyClick on the fragment
 * given at construction. Which view was clicked is ignored.
 */
package com.zendania.android.ui.fragment.subscription;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class GetPremiumYearlyClickListener extends DebouncingOnClickListener {

    public final SubscriptionFragment fragment;

    public GetPremiumYearlyClickListener(SubscriptionFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void doClick(View view) {
        fragment.onGetPremiumYearlyClick();
    }
}
