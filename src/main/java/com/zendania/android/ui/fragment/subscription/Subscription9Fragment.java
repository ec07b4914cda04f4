/*
 * Shows a subscription screen that sets a yearly plan against monthly billing, with every text
 * read by key from RemoteStrings. When the screen is shown, onShown parses the inherited
 * premiumSku and premiumYearlySku JSON. It fills in the yearly price, the saving percentage and
 * the cost of twelve monthly payments. It then posts fitOldPriceLine so the strike-through line
 * matches the laid-out width of that old price.
 */
package com.zendania.android.ui.fragment.subscription;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.zendania.android.R;

import strings.RemoteStrings;

import com.zendania.android.model.SubscriptionInfoModel;

import java.text.NumberFormat;
import java.util.Currency;

public class Subscription9Fragment extends SubscriptionFragment {

    public static final int ZERO = 0;

    @BindView(R.id.background)
    public View background;
    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.oldPrice)
    public TextView oldPrice;
    @BindView(R.id.newPrice)
    public TextView newPrice;
    @BindView(R.id.newPriceTitle)
    public TextView newPriceTitle;
    @BindView(R.id.sale)
    public TextView sale;
    @BindView(R.id.oldPriceLine)
    public View oldPriceLine;

    @Override
    public final boolean isSubscription101() {
        return true;
    }

    @Override
    public final String getButtonTitle() {
        return RemoteStrings.getString(activity, "premium_9_subscribe_month_button_title");
    }

    public final String getYearlyButtonTitle() {
        return RemoteStrings.getString(activity, "premium_9_subscribe_year_button_title");
    }

    /**
     * Does nothing while the inherited getPremiumYearly button is null.
     */
    public final void updateYearlyButton() {
        if (getPremiumYearly != null) {
            getPremiumYearly.setText(RemoteStrings.getString(activity, "premium_9_subscribe_year_button_title"));
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_subscription_9, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // title must already be bound at this point, or setText throws a NullPointerException.
        title.setText(RemoteStrings.getString(activity, "premium_9_title"));
    }

    @Override
    public final void onShown() {
        // Any exception while parsing or formatting, including a null SKU, lands in the catch and
        // hides the sale label, while texts already set stay as they are.
        try {
            SubscriptionInfoModel monthly = new Gson().fromJson(premiumSku.originalJson, SubscriptionInfoModel.class);
            SubscriptionInfoModel year = new Gson().fromJson(premiumYearlySku.originalJson, SubscriptionInfoModel.class);

            newPrice.setText(String.format(RemoteStrings.getString(activity,
                    "premium_9_year_price_format"), premiumYearlySku.price));
            newPriceTitle.setText(RemoteStrings.getString(activity,
                    "premium_9_year_price_title"));

            // saving of the yearly plan against twelve monthly payments
            int yearSalePercent = 100 - (int) (year.getPriceAmountMicros() / (monthly.getPriceAmountMicros() * 12.0d) * 100);
            sale.setText(String.format(RemoteStrings.getString(activity,
                    "premium_9_sale_label"), yearSalePercent + "%"));

            // The old price uses the monthly SKU's currency, and getInstance throws on an unknown
            // code, which the catch handles.
            Currency currency = Currency.getInstance(monthly.getPriceCurrencyCode());

            NumberFormat format = NumberFormat.getCurrencyInstance();
            format.setMaximumFractionDigits(2);
            format.setCurrency(currency);

            // prices are given in micros
            String formattedPrice = format.format(monthly.getPriceAmountMicros() * 12L / 1000000d);
            oldPrice.setText(formattedPrice);
            // The width is zero until the text is laid out, so the line is fitted later from the
            // view's message queue.
            oldPrice.post(this::fitOldPriceLine);

            sale.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            sale.setVisibility(View.GONE);
        }
    }

    /**
     * Stretches the strike-through line over the old price, once that text has been laid out.
     */
    public final void fitOldPriceLine() {
        try {
            oldPriceLine.getLayoutParams().width = oldPrice.getWidth();
            oldPriceLine.requestLayout();
        } catch (Exception ignored) {
        }
    }
}
