package com.zendania.android.model;

import com.google.gson.annotations.SerializedName;

/**
 * The price part of a subscription product's details, read from the billing library's JSON.
 */
public class SubscriptionInfoModel {

    /** Formatted for display, with the currency sign. */
    @SerializedName("price")
    private String price;
    @SerializedName("price_amount_micros")
    private long priceAmountMicros;
    @SerializedName("price_currency_code")
    private String priceCurrencyCode;

    public String getPrice() {
        return price;
    }

    public long getPriceAmountMicros() {
        return priceAmountMicros;
    }

    public String getPriceCurrencyCode() {
        return priceCurrencyCode;
    }
}
