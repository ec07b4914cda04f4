package com.zendania.android.ui.fragment.subscription;

import android.view.View;

import bindings.SafeClickListener;

/**
 * Forwards clicks to onGetPremiumClick() of the fragment passed at construction.
 */
public final class GetPremiumClickListener extends SafeClickListener {

    public final SubscriptionFragment fragment;

    public GetPremiumClickListener(SubscriptionFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onViewClick(View view) {
        fragment.onGetPremiumClick();
    }
}
