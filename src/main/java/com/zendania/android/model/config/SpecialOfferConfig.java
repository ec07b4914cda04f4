/*
 * Holds a special offer read by Gson: its identifier, expiry, title, details, image, timer
 * settings, product identifiers and button title, plus a nested Style of colours, images and
 * fonts. Every value is kept as it arrives, with strings unparsed, and is reached only through
 * getters. Nothing here checks the expiry, fills in the timer label or validates colours. Keys
 * missing from the JSON leave references null, booleans false and font sizes 0.
 */
package com.zendania.android.model.config;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class SpecialOfferConfig implements Serializable {

    @SerializedName("identifier")
    private String identifier;
    /**
     * Kept as the raw JSON string, so any comparison with the current time needs it parsed first.
     */
    @SerializedName("expiryDate")
    private String expiryDate;
    @SerializedName("title")
    private String title;
    @SerializedName("details")
    private String details;
    @SerializedName("imageUrl")
    private String imageUrl;
    /**
     * Null when the JSON has no "style" object, so callers of getStyle() must check for null
     * before reading colours.
     */
    @SerializedName("style")
    private Style style;
    @SerializedName("showTimer")
    private boolean showTimer;
    @SerializedName("timerLabelFormat")
    private String timerLabelFormat;
    /**
     * The two product identifiers are kept side by side, this class does not relate them, and
     * either can be null.
     */
    @SerializedName("productIdentifier")
    private String productIdentifier;
    @SerializedName("relativeProductIdentifier")
    private String relativeProductIdentifier;
    @SerializedName("subscribeButtonTitleFormat")
    private String subscribeButtonTitleFormat;
    @SerializedName("bannerImageUrl")
    private String bannerImageUrl;
    @SerializedName("videoUrl")
    private String videoUrl;
    @SerializedName("isBannerEnabled")
    private boolean isBannerEnabled;

    public String getIdentifier() {
        return identifier;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public String getTitle() {
        return title;
    }

    public String getDetails() {
        return details;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public Style getStyle() {
        return style;
    }

    public boolean isShowTimer() {
        return showTimer;
    }

    public String getTimerLabelFormat() {
        return timerLabelFormat;
    }

    public String getProductIdentifier() {
        return productIdentifier;
    }

    public String getRelativeProductIdentifier() {
        return relativeProductIdentifier;
    }

    public String getSubscribeButtonTitleFormat() {
        return subscribeButtonTitleFormat;
    }

    /**
     * Static, so Gson can build it on its own without an enclosing SpecialOfferConfig instance.
     */
    public static class Style {
        /**
         * Colours are plain strings in whatever notation the JSON uses, and nothing here converts
         * or checks them.
         */
        @SerializedName("titleColor")
        private String titleColor;
        @SerializedName("detailsColor")
        private String detailsColor;
        @SerializedName("buttonColor")
        private String buttonColor;
        @SerializedName("barImage")
        private String barImage;
        @SerializedName("barTintColor")
        private String barTintColor;
        @SerializedName("statusBar")
        private String statusBar;
        @SerializedName("bottomGradientImage")
        private String bottomGradientImage;
        @SerializedName("backgroundColor")
        private String backgroundColor;
        @SerializedName("buttonTitleColor")
        private String buttonTitleColor;
        @SerializedName("timerTextColor")
        private String timerTextColor;
        @SerializedName("timerNumberTextColor")
        private String timerNumberTextColor;
        @SerializedName("timerNumberBgColor")
        private String timerNumberBgColor;
        @SerializedName("termsColor")
        private String termsColor;
        /**
         * Font sizes are ints that are 0 when absent, so a 0 cannot be told apart from a missing
         * key.
         */
        @SerializedName("titleFontSize")
        private int titleFontSize;
        @SerializedName("detailsFontSize")
        private int detailsFontSize;
        /**
         * Font styles are free strings, with no constants defined here to compare them against.
         */
        @SerializedName("titleFontStyle")
        private String titleFontStyle;
        @SerializedName("detailsFontStyle")
        private String detailsFontStyle;

        public String getTitleColor() {
            return titleColor;
        }

        public String getDetailsColor() {
            return detailsColor;
        }

        public String getButtonColor() {
            return buttonColor;
        }

        public String getBarImage() {
            return barImage;
        }

        public String getBarTintColor() {
            return barTintColor;
        }

        public String getBottomGradientImage() {
            return bottomGradientImage;
        }

        public String getBackgroundColor() {
            return backgroundColor;
        }

        public String getButtonTitleColor() {
            return buttonTitleColor;
        }

        public String getTimerTextColor() {
            return timerTextColor;
        }

        public String getTimerNumberTextColor() {
            return timerNumberTextColor;
        }

        public String getTimerNumberBgColor() {
            return timerNumberBgColor;
        }

        public int getTitleFontSize() {
            return titleFontSize;
        }

        public int getDetailsFontSize() {
            return detailsFontSize;
        }

        public String getTitleFontStyle() {
            return titleFontStyle;
        }

        public String getDetailsFontStyle() {
            return detailsFontStyle;
        }

        public String getTermsColor() {
            return termsColor;
        }
    }
}
