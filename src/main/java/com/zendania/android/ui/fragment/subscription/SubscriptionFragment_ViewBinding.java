/*
 * Connects the shared subscription views to a SubscriptionFragment. It stores the premium, yearly,
 * terms and processing views in the fragment's fields and attaches debounced listeners for
 * premium, yearly premium and back. The binder keeps its own references to the three clickable
 * views so unbind can detach their listeners after clearing the fragment's fields.
 * Subscription1Fragment_ViewBinding calls this constructor first and this unbind last.
 */
package com.zendania.android.ui.fragment.subscription;

import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;

import com.zendania.android.R;

import butterknife.internal.Utils;

public class SubscriptionFragment_ViewBinding implements Unbinder {
    public SubscriptionFragment target;

    public View getPremiumView;
    public View getPremiumYearlyView;
    public View backView;

    public SubscriptionFragment_ViewBinding(final SubscriptionFragment target, View source) {
        this.target = target;

        // The coordinator view is required and type-checked but not kept on the fragment
        Utils.castView(Utils.findRequiredView(source, R.id.coordinator, "field 'coordinatorLayout'"), R.id.coordinator, "field 'coordinatorLayout'", CoordinatorLayout.class);

        View view;
        // The error message names both the field and the click method, since this one view serves
        // as each.
        view = Utils.findRequiredView(source, R.id.getPremium, "field 'getPremium' and method 'onGetPremiumClick'");
        target.getPremium = Utils.castView(view, R.id.getPremium, "field 'getPremium'", TextView.class);
        getPremiumView = view;
        view.setOnClickListener(new GetPremiumClickListener(target));

        // The yearly button is optional: findViewById may return null here, and the null check
        // below then skips attaching its listener.
        getPremiumYearlyView = source.findViewById(R.id.getPremiumYearly);

        target.getPremiumYearly = Utils.castView(getPremiumYearlyView, R.id.getPremiumYearly, "field 'getPremiumYearly'", TextView.class);
        if (getPremiumYearlyView != null) {
            getPremiumYearlyView.setOnClickListener(new GetPremiumYearlyClickListener(target));
        }

        target.terms = Utils.castView(Utils.findRequiredView(source, R.id.terms, "field 'terms'"), R.id.terms, "field 'terms'", TextView.class);

        // The processing overlay is also optional and stored as a plain View, so layouts without
        // it leave the field null.
        target.layoutSubscriptionProcessing = source.findViewById(R.id.layoutSubscriptionProcessing);

        view = Utils.findRequiredView(source, R.id.back, "method 'onBackClick'");
        backView = view;
        view.setOnClickListener(new BackClickListener(target));
    }

    @Override
    public void unbind() {
        SubscriptionFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.getPremium = null;
        target.getPremiumYearly = null;
        target.terms = null;
        target.layoutSubscriptionProcessing = null;

        getPremiumView.setOnClickListener(null);
        getPremiumView = null;

        // Only the optional yearly view needs a null check; the premium and back views were
        // required at bind time.
        if (getPremiumYearlyView != null) {
            getPremiumYearlyView.setOnClickListener(null);
            getPremiumYearlyView = null;
        }

        backView.setOnClickListener(null);
        backView = null;
    }
}
