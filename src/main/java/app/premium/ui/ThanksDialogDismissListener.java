/*
 * Runs when the thanks dialog shown after a purchase is dismissed. Unless the activity is in
 * single-fragment mode, it adds a new AboutPremiumFragment with empty arguments to the activity.
 */
package app.premium.ui;

import android.content.DialogInterface;
import android.os.Bundle;

import com.zendania.android.ui.UserActivity;
import com.zendania.android.ui.fragment.AboutPremiumFragment;
import com.zendania.android.ui.fragment.subscription.SubscriptionFragment;

public final class ThanksDialogDismissListener implements DialogInterface.OnDismissListener {

    public final SubscriptionFragment fragment;

    public ThanksDialogDismissListener(final SubscriptionFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onDismiss(final DialogInterface dialog) {
        final SubscriptionFragment fragment = this.fragment;
        int i = SubscriptionFragment.INITIAL_VARIANT;
        try {
            // Any failure, including an activity that is not a UserActivity, is ignored here, so
            // dismissing the dialog never throws.
            if (!((UserActivity)fragment.activity).singleFragmentMode) {
                final AboutPremiumFragment aboutPremiumFragment = new AboutPremiumFragment();
                // An empty Bundle is set instead of none, so getArguments on the new fragment
                // returns a non-null value.
                aboutPremiumFragment.setArguments(new Bundle());
                ((UserActivity)fragment.activity).addFragment(aboutPremiumFragment);
            }
        } catch (final Exception ignored) { }
    }
}
