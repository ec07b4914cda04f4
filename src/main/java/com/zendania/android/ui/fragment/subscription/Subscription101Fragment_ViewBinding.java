/*
 * Binds Subscription101Fragment's title, plan views, price labels and video view after the
 * SubscriptionFragment binding runs, and wires the monthly and annual views to their handlers
 * through debounced listeners. The plan views are also kept in this binding's own fields so unbind
 * can remove their listeners before handing off to the base unbind.
 */
package com.zendania.android.ui.fragment.subscription;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.zendania.android.R;

public class Subscription101Fragment_ViewBinding extends SubscriptionFragment_ViewBinding {
  /**
   * Non-null while bound; a second unbind finds null and throws IllegalStateException.
   */
  public Subscription101Fragment target10;

  public View monthlyView;

  public View annualView;

  public Subscription101Fragment_ViewBinding(final Subscription101Fragment target, View source) {
    super(target, source);

    this.target10 = target;

    target.title = Utils.castView(Utils.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'", TextView.class);

    View view;
    // Each plan view is both stored on the fragment and given a listener that calls back into it.
    view = Utils.findRequiredView(source, R.id.monthly, "field 'monthly' and method 'onMonthlyClick'");
    target.monthly = view;
    monthlyView = view;
    view.setOnClickListener(new MonthlyClickListener(target));

    view = Utils.findRequiredView(source, R.id.annual, "field 'annual' and method 'onAnnualClick'");
    target.annual = view;
    annualView = view;
    view.setOnClickListener(new AnnualClickListener(target));

    // the title views are only looked up and type-checked, not kept
    View titleMonthly = Utils.findRequiredView(source, R.id.titleMonthly, "field 'titleMonthly'");
    Utils.castView(titleMonthly, R.id.titleMonthly, "field 'titleMonthly'", TextView.class);

    target.priceMonthly = Utils.castView(Utils.findRequiredView(source, R.id.priceMonthly, "field 'priceMonthly'"), R.id.priceMonthly, "field 'priceMonthly'", TextView.class);
    // Like titleMonthly, titleYearly must exist and be a TextView but is not stored.
    View titleYearly = Utils.findRequiredView(source, R.id.titleYearly, "field 'titleYearly'");
    Utils.castView(titleYearly, R.id.titleYearly, "field 'titleYearly'", TextView.class);

    target.priceYearly = Utils.castView(Utils.findRequiredView(source, R.id.priceYearly, "field 'priceYearly'"), R.id.priceYearly, "field 'priceYearly'", TextView.class);
    target.label1Yearly = Utils.castView(Utils.findRequiredView(source, R.id.label1Yearly, "field 'label1Yearly'"), R.id.label1Yearly, "field 'label1Yearly'", TextView.class);
    target.label2Yearly = Utils.castView(Utils.findRequiredView(source, R.id.label2Yearly, "field 'label2Yearly'"), R.id.label2Yearly, "field 'label2Yearly'", TextView.class);
    // The video view is bound last; startPlayer reads it in a posted call and returns early once
    // unbind has nulled it.
    target.playerView = Utils.castView(Utils.findRequiredView(source, R.id.video, "field 'playerView'"), R.id.video, "field 'playerView'", StyledPlayerView.class);
  }

  @Override
  public void unbind() {
    Subscription101Fragment target = this.target10;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target10 = null;

    target.title = null;
    target.monthly = null;
    target.annual = null;
    target.priceMonthly = null;
    target.priceYearly = null;
    target.label1Yearly = null;
    target.label2Yearly = null;
    target.playerView = null;

    // Clearing the listeners drops the references they hold to the fragment.
    monthlyView.setOnClickListener(null);
    monthlyView = null;
    annualView.setOnClickListener(null);
    annualView = null;

    // The base unbind runs after this class's fields and listeners are cleared.
    super.unbind();
  }
}
