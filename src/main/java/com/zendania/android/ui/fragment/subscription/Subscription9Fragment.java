package com.zendania.android.ui.fragment.subscription;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.result.c_2;

import butterknife.BindView;

import com.google.gson.Gson;
import com.zendania.android.R;

import strings.RemoteStrings;

import billing.SubscriptionPrice;

import java.text.NumberFormat;
import java.util.Currency;

import r.i2_2;

/**
 * Subscription screen variant 9. The yearly plan is always offered, and its price is shown against
 * twelve monthly payments.
 */
public class Subscription9Fragment extends SubscriptionFragment {

    public static final int ZERO = 0;

    @BindView
    public View background;
    @BindView
    public TextView title;
    @BindView
    public TextView oldPrice;
    @BindView
    public TextView newPrice;
    @BindView
    public TextView newPriceTitle;
    @BindView
    public TextView sale;
    @BindView
    public View oldPriceLine;

    @Override
    public final boolean isYearlyPlanEnabled() {
        return true;
    }

    @Override
    public final String getMonthlyButtonTitle() {
        return RemoteStrings.getString(host.getStringsProvider(), "premium_9_subscribe_month_button_title");
    }

    @Override
    public final String getYearlyButtonTitle() {
        return RemoteStrings.getString(host.getStringsProvider(), "premium_9_subscribe_year_button_title");
    }

    @Override
    public final void updateYearlyButton() {
        // Nothing is updated while getPremiumYearly is null.
        if (getPremiumYearly != null) {
            c_2.e(host, "premium_9_subscribe_year_button_title", getPremiumYearly);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_subscription_9, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        c_2.e(host, "premium_9_title", title);
    }

    @Override
    public final void updatePrices() {
        // Any failure here hides the sale label, but text already set above stays. Failures
        // include missing SKU details, unparsable JSON and an unknown currency code.
        try {
            SubscriptionPrice monthly = new Gson().fromJson(monthlySkuDetails.originalJson, SubscriptionPrice.class);
            SubscriptionPrice year = new Gson().fromJson(yearlySkuDetails.originalJson, SubscriptionPrice.class);

            newPrice.setText(String.format(RemoteStrings.getString(host.getStringsProvider(),
                    "premium_9_year_price_format"), yearlySkuDetails.price));
            newPriceTitle.setText(RemoteStrings.getString(host.getStringsProvider(),
                    "premium_9_year_price_title"));

            // saving of the yearly plan against twelve monthly payments
            int yearSalePercent = 100 - (int) (year.getPriceMicros() / (monthly.getPriceMicros() * 12.0d) * 100);
            // E.g. monthly 4,990,000 and yearly 29,990,000 micros: 29.99 / 59.88 = 0.5008, so the
            // int cast gives 50 and the label shows 50%. Truncating the ratio rounds the saving
            // up.
            sale.setText(String.format(RemoteStrings.getString(host.getStringsProvider(),
                    "premium_9_sale_label"), yearSalePercent + "%"));

            Currency currency = Currency.getInstance(monthly.getCurrencyCode());

            NumberFormat format = NumberFormat.getCurrencyInstance();
            format.setMaximumFractionDigits(2);
            // The symbol comes from the monthly price's currency; grouping and symbol placement
            // come from the device's default locale.
            format.setCurrency(currency);

            // prices are given in micros
            String formattedPrice = format.format(monthly.getPriceMicros() * 12L / 1000000d);
            // Twelve monthly payments, e.g. 4,990,000 micros gives 59.88, shown as the old price.
            oldPrice.setText(formattedPrice);
            // Queued on the view, so it runs after the new text is set.
            oldPrice.post(new i2_2(this, 5));

            sale.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            sale.setVisibility(View.GONE);
        }
    }
}
