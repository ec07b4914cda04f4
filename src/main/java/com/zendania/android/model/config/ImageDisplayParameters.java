/*
 * Names, for each screen, which PhotoModel image URL to use; PhotoModel's URL methods switch on
 * these three strings.
 */
package com.zendania.android.model.config;

import com.google.gson.annotations.SerializedName;

public class ImageDisplayParameters {

    /**
     * The constants equal the JSON keys of PhotoModel's URL fields, and a value matching none of
     * them, such as the empty default, sends each method to its fallback URL.
     */
    public static final String MINIATURE = "miniature";
    public static final String PREMIUM_MINI = "pro_miniature";
    public static final String MAIN = "main";
    public static final String PREMIUM_MAIN = "pro_main";
    public static final String WATERMARK = "watermark";

    @SerializedName("fullSizeViewImage")
    private String fullSizeViewImage = "";
    @SerializedName("detailsViewImage")
    private String detailsViewImage = "";
    @SerializedName("previewImage")
    private String previewImage = "";

    public String getFullSizeViewImage() {
        return fullSizeViewImage;
    }

    public String getDetailsViewImage() {
        return detailsViewImage;
    }

    public String getPreviewImage() {
        return previewImage;
    }
}
