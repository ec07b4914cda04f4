/*
 * Forwards a tap on the annual plan view to Subscription11Fragment.onAnnualClick once
 * ButterKnife's debouncing base has filtered rapid repeat taps; the binding installs it and unbind
 * removes it.
 */
package com.zendania.android.ui.fragment.subscription;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class Subscription11Fragment_ViewBinding$AnnualClickListener extends DebouncingOnClickListener {
    public final Subscription11Fragment fragment;

    public Subscription11Fragment_ViewBinding$AnnualClickListener(Subscription11Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void doClick(View view) {
        this.fragment.onAnnualClick();
    }
}
