package com.zendania.android.model;

import com.google.gson.annotations.SerializedName;

/**
 * The API's answer to a purchase sent to "subscription": the token that names the subscription in later
 * requests.
 */
public class SubscriptionModel {

    @SerializedName("token")
    private String token;

    public String getToken() {
        return token;
    }
}
