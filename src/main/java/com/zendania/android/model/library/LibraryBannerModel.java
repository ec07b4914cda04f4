package com.zendania.android.model.library;

import java.io.Serializable;

import json.JsonKey;

/**
 * Filled from a banner item's entity; only the image and action URLs are exposed through getters.
 */
public class LibraryBannerModel implements Serializable {

    @JsonKey("img_url")
    private String imgUrl;
    @JsonKey("action_url")
    private String actionUrl;
    @JsonKey("ratio")
    private float ratio;
    @JsonKey("visibility")
    private boolean visibility;

    public final String getActionUrl() {
        return actionUrl;
    }

    public final String getImgUrl() {
        return imgUrl;
    }
}
