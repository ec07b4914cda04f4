/*
 * Builds notification content (title, body, image URL, button link and button title) either from a
 * Bundle or from a Uri's query parameters, using the same five keys. Both factories return null
 * instead of throwing when reading fails. A key that is absent leaves its field null.
 */
package com.zendania.android.model;

import android.net.Uri;
import android.os.Bundle;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class NotificationModel implements Serializable
{

    @SerializedName("title")
    private String title;
    @SerializedName("body")
    private String body;
    @SerializedName("imageUrl")
    private String imageUrl;
    @SerializedName("buttonLink")
    private String buttonLink;
    @SerializedName("buttonTitle")
    private String buttonTitle;

    public static NotificationModel fromBundle(Bundle bundle) {
        NotificationModel model;
        // A null bundle makes the first getString throw NullPointerException, which is caught, so
        // the caller gets null.
        try {
            model = new NotificationModel();
            model.title = bundle.getString("title");
            model.body = bundle.getString("body");
            model.imageUrl = bundle.getString("imageUrl");
            model.buttonLink = bundle.getString("buttonLink");
            model.buttonTitle = bundle.getString("buttonTitle");
        } catch (Exception e) {
            model = null;
        }
        return model;
    }

    public static NotificationModel fromUri(Uri data) {
        NotificationModel model;
        // getQueryParameter throws for an opaque URI, one without a hierarchical part, and a null
        // Uri fails on first use; both end in a null result.
        try {
            model = new NotificationModel();
            model.title = data.getQueryParameter("title");
            model.body = data.getQueryParameter("body");
            model.imageUrl = data.getQueryParameter("imageUrl");
            model.buttonLink = data.getQueryParameter("buttonLink");
            model.buttonTitle = data.getQueryParameter("buttonTitle");
        } catch (Exception e) {
            model = null;
        }
        return model;
    }

    public String getBody() {
        return body;
    }

    public String getButtonLink() {
        return buttonLink;
    }

    public String getButtonTitle() {
        return buttonTitle;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTitle() {
        return title;
    }
}
