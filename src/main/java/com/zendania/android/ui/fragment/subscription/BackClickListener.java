/*
 * Forwards a debounced click on the bound back view to the fragment's onBackClick. The fragment is
 * fixed at construction, and the clicked view is ignored.
 */
package com.zendania.android.ui.fragment.subscription;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class BackClickListener extends DebouncingOnClickListener {

    public final SubscriptionFragment fragment;

    public BackClickListener(SubscriptionFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void doClick(View view) {
        fragment.onBackClick();
    }
}
