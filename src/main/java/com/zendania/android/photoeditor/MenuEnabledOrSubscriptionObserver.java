/*
 * Has two uses, chosen by type. Type 0 mirrors a Boolean into a MenuItem's enabled state; any
 * other type loads a list of AugmentedSkuDetails into a SubscriptionFragment. That path stores the
 * whole list, matches each entry's sku against fixed product ids to fill the fragment's sku
 * fields, sets the labels for the two premium products, and calls onShown after the loop.
 */
package com.zendania.android.photoeditor;

import android.view.MenuItem;
import android.widget.TextView;

import billing.AugmentedSkuDetails;
import com.zendania.android.R;
import com.zendania.android.ui.fragment.subscription.SubscriptionFragment;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public final class MenuEnabledOrSubscriptionObserver implements androidx.lifecycle.Observer {

    public final int type;

    public final Object target;

    public MenuEnabledOrSubscriptionObserver(int i10, Object obj) {
        this.type = i10;
        this.target = obj;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0:
                ((MenuItem) this.target).setEnabled(((Boolean) obj).booleanValue());
                return;
            default:
                SubscriptionFragment subscriptionFragment = (SubscriptionFragment) this.target;
                List list = (List) obj;
                // The list is stored before the loop, so the fragment holds it even when no sku
                // matches.
                subscriptionFragment.augmentedSkuDetailsList = list;
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    AugmentedSkuDetails augmentedSkuDetails = (AugmentedSkuDetails) it.next();
                    // The else-if chain lets each entry fill at most one field, and a later entry
                    // with the same sku overwrites the earlier match.
                    if (augmentedSkuDetails.sku.equals("com.zendania.android.premium_monthly")) {
                        subscriptionFragment.premiumSku = augmentedSkuDetails;
                        TextView textView = subscriptionFragment.getPremium;
                        Locale locale = Locale.getDefault();
                        // The price is formatted into the button title using the device's default
                        // locale.
                        textView.setText(String.format(locale, subscriptionFragment.getButtonTitle(), subscriptionFragment.premiumSku.price));
                    } else if (subscriptionFragment.isSubscription101() && augmentedSkuDetails.sku.equals("com.zendania.android.premium_yearly")) {
                        subscriptionFragment.premiumYearlySku = augmentedSkuDetails;
                        TextView textView2 = subscriptionFragment.getPremiumYearly;
                        // The yearly label view can be null, so its text is set only when the view
                        // is present, while premiumYearlySku is stored either way.
                        if (textView2 != null) {
                            textView2.setText(String.format(Locale.getDefault(), subscriptionFragment.getString(R.string.subscription_11_button_title), subscriptionFragment.premiumYearlySku.price));
                        }
                    } else if (augmentedSkuDetails.sku.equals("com.zendania.android.special_monthly")) {
                        subscriptionFragment.fallbackSku = augmentedSkuDetails;
                    } else if (augmentedSkuDetails.sku.equals("com.zendania.android.special_yearly")) {
                        subscriptionFragment.trialSku = augmentedSkuDetails;
                    } else if (augmentedSkuDetails.sku.equals("com.zendania.android.premium_monthly_ex")) {
                        subscriptionFragment.introSku = augmentedSkuDetails;
                    } else if (augmentedSkuDetails.sku.equals("com.zendania.android.premium_yearly_ex")) {
                        subscriptionFragment.promoSku = augmentedSkuDetails;
                    } else if (augmentedSkuDetails.sku.equals("com.zendania.android.special_monthly_ex")) {
                        subscriptionFragment.lifetimeSku = augmentedSkuDetails;
                    } else if (augmentedSkuDetails.sku.equals("com.zendania.android.special_yearly_ex")) {
                        subscriptionFragment.upgradeSku = augmentedSkuDetails;
                    }
                }
                // onShown runs once after every entry has been processed, and also for an empty
                // list.
                subscriptionFragment.onShown();
                return;
        }
    }
}
