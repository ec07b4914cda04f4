/*
 * Holds one banner's image URL, click-through action URL, aspect ratio and visibility flag as Gson
 * reads them from the JSON keys; only the two URLs have getters.
 */
package com.zendania.android.model.library;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class LibraryBannerModel implements Serializable {

    @SerializedName("img_url")
    private String imgUrl;
    @SerializedName("action_url")
    private String actionUrl;
    @SerializedName("ratio")
    private float ratio;
    @SerializedName("visibility")
    private boolean visibility;

    public final String getActionUrl() {
        return actionUrl;
    }

    public final String getImgUrl() {
        return imgUrl;
    }
}
