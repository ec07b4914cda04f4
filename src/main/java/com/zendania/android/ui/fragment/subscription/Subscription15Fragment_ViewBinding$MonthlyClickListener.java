/*
 * Forwards a tap on the monthly plan view to Subscription15Fragment.onMonthlyClick once
 * ButterKnife's debouncing base has filtered rapid repeat taps; the binding installs it and unbind
 * removes it.
 */
package com.zendania.android.ui.fragment.subscription;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class Subscription15Fragment_ViewBinding$MonthlyClickListener extends DebouncingOnClickListener {
    public final Subscription15Fragment fragment;

    public Subscription15Fragment_ViewBinding$MonthlyClickListener(Subscription15Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void doClick(View view) {
        this.fragment.onMonthlyClick();
    }
}
