/*
 * Passes a debounced click on the premium button to the fragment's onGetPremiumClick. The fragment
 * is fixed at construction, and the clicked view argument is ignored.
 */
package com.zendania.android.ui.fragment.subscription;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class GetPremiumClickListener extends DebouncingOnClickListener {

    public final SubscriptionFragment fragment;

    public GetPremiumClickListener(SubscriptionFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void doClick(View view) {
        fragment.onGetPremiumClick();
    }
}
