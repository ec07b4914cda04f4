/*
 * Acts on a change in premium status after a purchase. When the status is entitled, it shows a
 * thanks dialog, releases the activity's navigation and subscription helpers, reports the sale to
 * Firebase Analytics and AppsFlyer, and starts a remote config fetch. The fragment supplies the
 * activity, source screen and variant, and the purchase supplies the product ID. A null or
 * non-entitled status does nothing.
 */
package app.premium.ui;

import android.app.Dialog;
import android.os.Bundle;

import androidx.lifecycle.Observer;

import com.appsflyer.AppsFlyerLib;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.zendania.android.ui.UserActivity;
import com.zendania.android.ui.dialog.ThanksDialog;
import com.zendania.android.ui.fragment.subscription.SubscriptionFragment;

import app.ui.NavigationActivity;
import billing.AugmentedSkuDetails;
import com.zendania.android.billing.localdb.Premium;

import app.ui.callbacks.UserPurchaseCallback;

import java.util.HashMap;

public final class PremiumPurchaseObserver implements Observer {

    public final SubscriptionFragment fragment;
    public final AugmentedSkuDetails purchase;

    public PremiumPurchaseObserver(final SubscriptionFragment fragment, final AugmentedSkuDetails purchase) {
        this.fragment = fragment;
        this.purchase = purchase;
    }

    @Override
    public final void onChanged(final Object t) {
        final SubscriptionFragment fragment = this.fragment;
        final AugmentedSkuDetails purchase = this.purchase;
        // The observed value must be a Premium or null, and any other type fails on this cast.
        final Premium premiumStatus = (Premium) t;
        int i = SubscriptionFragment.INITIAL_VARIANT;
        if (premiumStatus != null && premiumStatus.getEntitled()) {
            // Logging, the purchase callback and the dialog share one try, so a failure in any of
            // them skips the rest of that block but not the releases and reports below.
            try {
                {
                    final FirebaseAnalytics analytics = fragment.activity.getAnalytics();
                    if (analytics != null) {
                        analytics.logEvent("thanks_dialog_show", null);
                    }
                    ((UserActivity) fragment.activity).onPremiumPurchased();
                    final Dialog thanksDialog = new ThanksDialog(fragment.activity);
                    thanksDialog.setOnDismissListener(new ThanksDialogDismissListener(fragment));
                    thanksDialog.show();
                }
            } catch (final Exception ignored) { }
            if (fragment.activity.getNavigationHelper() != null) {
                fragment.activity.getNavigationHelper().release();
            }
            if (fragment.activity.getSubscriptionHelper() != null) {
                fragment.activity.getSubscriptionHelper().release();
            }
            // The Firebase event carries the product ID, the source screen (or "other" when it is
            // null) and the premium variant.
            final FirebaseAnalytics analytics = fragment.activity.getAnalytics();
            final String sku = purchase.sku;
            String fromScreen = fragment.fromScreen;
            final int variant = fragment.premiumVariant;
            if (analytics != null) {
                final Bundle bundle = new Bundle();
                bundle.putString("product_id", sku);
                if (fromScreen == null) {
                    fromScreen = "other";
                }
                bundle.putString("from_screen", fromScreen);
                bundle.putInt("premium_version", variant);
                analytics.logEvent("premium_buy_success", bundle);
            }
            // The AppsFlyer event repeats these fields but passes the source screen as it is, so
            // that value may be null here.
            final AppsFlyerLib instance = AppsFlyerLib.getInstance();
            final NavigationActivity activity = fragment.activity;
            final String sku2 = purchase.sku;
            final String fromScreen2 = fragment.fromScreen;
            final int i2 = fragment.premiumVariant;
            if (instance != null) {
                final HashMap<String, Object> hashMap = new HashMap<String, Object>();
                hashMap.put("product_id", sku2);
                hashMap.put("from_screen", fromScreen2);
                hashMap.put("premium_version", i2);
                instance.logEvent(activity, "premium_buy_success", hashMap);
            }
            // This cast is outside any try, so an activity that is not a UserActivity throws out
            // of onChanged.
            final UserActivity userActivity = (UserActivity) fragment.activity;
            try {
                // fetch(0L) is started and UserPurchaseCallback runs on its success, and an
                // exception while starting it is ignored.
                userActivity.remoteConfig.fetch(0L).addOnSuccessListener(new UserPurchaseCallback(userActivity));
            } catch (final Exception ignored) { }
        }
    }
}
