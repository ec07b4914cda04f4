/*
 * Stores the observed list of special-offer SKU details on the fragment and picks out the entries
 * that match the configured product and relative product IDs. The product's price is formatted
 * into the buy button title, and onShown is then called.
 */
package app.premium.ui;

import androidx.lifecycle.Observer;

import com.zendania.android.model.config.SpecialOfferConfig;
import com.zendania.android.ui.fragment.subscription.SpecialOfferFragment;

import billing.AugmentedSkuDetails;

import java.util.List;
import java.util.Locale;

public final class SpecialOfferObserver implements Observer {

    public final SpecialOfferFragment fragment;

    public SpecialOfferObserver(final SpecialOfferFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(final Object it) {
        final SpecialOfferFragment fragment = this.fragment;
        // A null list fails in the loop below, since the value is iterated without a check.
        final List<AugmentedSkuDetails> specialSkuList = (List<AugmentedSkuDetails>) it;
        int i = SpecialOfferFragment.INITIAL_POSITION;
        fragment.augmentedSkuDetailsList = specialSkuList;
        // If several entries share an ID, the last one wins, and the button text is reset once for
        // each match.
        for (final AugmentedSkuDetails skuDetails : specialSkuList) {
            final SpecialOfferConfig config = fragment.config;
            if (config != null && config.getProductIdentifier().equals(skuDetails.sku)) {
                fragment.premiumSku = skuDetails;
                try {
                    // The button title serves as a format string with the price as its only
                    // argument, and a format error leaves the text unchanged.
                    fragment.getPremium.setText(String.format(Locale.getDefault(), fragment.getButtonTitle(), fragment.premiumSku.price));
                } catch (final Exception ignored) { }
            }
            final SpecialOfferConfig relativeConfig = fragment.config;
            if (relativeConfig != null && relativeConfig.getRelativeProductIdentifier().equals(skuDetails.sku)) {
                fragment.relativeSku = skuDetails;
            }
        }
        fragment.onShown();
    }
}
