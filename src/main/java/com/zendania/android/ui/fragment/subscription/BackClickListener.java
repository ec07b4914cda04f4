package com.zendania.android.ui.fragment.subscription;

import android.view.View;

import bindings.SafeClickListener;

/**
 * Forwards clicks to onBackClick() of the fragment passed at construction.
 */
public final class BackClickListener extends SafeClickListener {

    public final SubscriptionFragment fragment;

    public BackClickListener(SubscriptionFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onViewClick(View view) {
        fragment.onBackClick();
    }
}
