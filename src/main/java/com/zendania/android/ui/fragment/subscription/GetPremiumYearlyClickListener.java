package com.zendania.android.ui.fragment.subscription;

import android.view.View;

import bindings.SafeClickListener;

/**
 * Forwards clicks to onGetPremiumYearlyClick() of the fragment passed at construction.
 */
public final class GetPremiumYearlyClickListener extends SafeClickListener {

    public final SubscriptionFragment fragment;

    public GetPremiumYearlyClickListener(SubscriptionFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onViewClick(View view) {
        fragment.onGetPremiumYearlyClick();
    }
}
