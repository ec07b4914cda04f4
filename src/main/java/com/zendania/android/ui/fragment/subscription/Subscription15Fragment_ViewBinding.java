/*
 * Binds Subscription15Fragment's fields to its inflated layout. After the base binding runs, the
 * constructor looks up each required id, checks the view's type, stores it in the fragment and
 * hooks the two plan views to debounced tap listeners. unbind undoes all of this, clearing every
 * field and detaching both listeners, and may be called only once.
 */
package com.zendania.android.ui.fragment.subscription;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.zendania.android.R;

import butterknife.internal.Utils;

public class Subscription15Fragment_ViewBinding extends SubscriptionFragment_ViewBinding {
    public Subscription15Fragment fragment;

    public View monthlyView;
    public View annualView;

    public Subscription15Fragment_ViewBinding(Subscription15Fragment fragment, View parent) {
        super(fragment, parent);
        this.fragment = fragment;

        // findRequiredView fails with the quoted description when an id is missing, and castView
        // fails when the view has another type, so the layout must contain every id here.
        fragment.title = Utils.castView(Utils.findRequiredView(parent, R.id.title, "field 'title'"),
                R.id.title, "field 'title'", TextView.class);
        fragment.offer = Utils.castView(Utils.findRequiredView(parent, R.id.offer, "field 'offer'"),
                R.id.offer, "field 'offer'", TextView.class);
        fragment.monthly = Utils.findRequiredView(parent, R.id.monthly, "field 'monthly' and method 'onMonthlyClick'");
        // Kept in its own field so unbind can still reach the view to detach its listener after
        // the fragment field is nulled.
        monthlyView = fragment.monthly;
        monthlyView.setOnClickListener(new Subscription15Fragment_ViewBinding$MonthlyClickListener(fragment));
        fragment.annual = Utils.findRequiredView(parent, R.id.annual, "field 'annual' and method 'onAnnualClick'");
        annualView = fragment.annual;
        annualView.setOnClickListener(new Subscription15Fragment_ViewBinding$AnnualClickListener(fragment));
        fragment.titleMonthly = Utils.castView(Utils.findRequiredView(parent, R.id.titleMonthly, "field 'titleMonthly'"),
                R.id.titleMonthly, "field 'titleMonthly'", TextView.class);
        fragment.priceMonthly = Utils.castView(Utils.findRequiredView(parent, R.id.priceMonthly, "field 'priceMonthly'"),
                R.id.priceMonthly, "field 'priceMonthly'", TextView.class);
        fragment.titleYearly = Utils.castView(Utils.findRequiredView(parent, R.id.titleYearly, "field 'titleYearly'"),
                R.id.titleYearly, "field 'titleYearly'", TextView.class);
        fragment.priceYearly = Utils.castView(Utils.findRequiredView(parent, R.id.priceYearly, "field 'priceYearly'"),
                R.id.priceYearly, "field 'priceYearly'", TextView.class);
        fragment.label1Yearly = Utils.castView(Utils.findRequiredView(parent, R.id.label1Yearly, "field 'label1Yearly'"),
                R.id.label1Yearly, "field 'label1Yearly'", TextView.class);
        fragment.label2Yearly = Utils.castView(Utils.findRequiredView(parent, R.id.label2Yearly, "field 'label2Yearly'"),
                R.id.label2Yearly, "field 'label2Yearly'", TextView.class);
        fragment.playerView = Utils.castView(Utils.findRequiredView(parent, R.id.video, "field 'playerView'"),
                R.id.video, "field 'playerView'", StyledPlayerView.class);
        // imageFallback is the view startPlayer shows when the video can't be set up.
        fragment.imageFallback = Utils.castView(Utils.findRequiredView(parent, R.id.imageFallback, "field 'imageFallback'"),
                R.id.imageFallback, "field 'imageFallback'", ImageView.class);
        // container is the view that onShown gives a LayoutTransition.
        fragment.container = Utils.castView(Utils.findRequiredView(parent, R.id.container, "field 'container'"),
                R.id.container, "field 'container'", LinearLayout.class);
    }

    @Override
    public final void unbind() {
        Subscription15Fragment fragment = this.fragment;
        // A second unbind throws rather than clearing twice.
        if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
        this.fragment = null;

        fragment.title = null;
        fragment.offer = null;
        fragment.monthly = null;
        fragment.annual = null;
        fragment.titleMonthly = null;
        fragment.priceMonthly = null;
        fragment.titleYearly = null;
        fragment.priceYearly = null;
        fragment.label1Yearly = null;
        fragment.label2Yearly = null;
        // With playerView cleared, a startPlayer call still posted on the view returns without
        // building a player.
        fragment.playerView = null;
        fragment.imageFallback = null;
        fragment.container = null;

        // Removing the listeners stops the views from holding the fragment through them.
        monthlyView.setOnClickListener(null);
        monthlyView = null;
        annualView.setOnClickListener(null);
        annualView = null;

        // The base binding clears its own fields last.
        super.unbind();
    }
}
