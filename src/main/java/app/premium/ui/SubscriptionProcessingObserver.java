/*
 * Shows or hides the fragment's subscription-processing layout each time the observed integer
 * changes.
 */
package app.premium.ui;

import android.view.View;

import androidx.lifecycle.Observer;

import com.zendania.android.ui.fragment.subscription.SubscriptionFragment;

public final class SubscriptionProcessingObserver implements Observer {

    public final SubscriptionFragment fragment;

    public SubscriptionProcessingObserver(final SubscriptionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(final Object it) {
        final SubscriptionFragment fragment = this.fragment;
        final Integer t = (Integer) it;
        final View processingLayout = fragment.layoutSubscriptionProcessing;
        if (processingLayout != null) {
            // 0 and 8 are View.VISIBLE and View.GONE, so the layout shows only when the value is
            // 0, and a null value fails on unboxing.
            processingLayout.setVisibility(t == 0 ? 0 : 8);
        }
    }
}
