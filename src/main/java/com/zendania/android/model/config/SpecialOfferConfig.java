package com.zendania.android.model.config;

import java.io.Serializable;

import nl.c_2;

/**
 * Offer description filled only by the deserializer. No field has an initializer, so an absent key
 * leaves null, false or 0, and style can be null.
 */
public class SpecialOfferConfig implements Serializable {

    @c_2("identifier")
    private String identifier;
    /**
     * Kept as raw text. Nothing here parses it or compares it with the current time.
     */
    @c_2("expiryDate")
    private String expiryDate;
    @c_2("title")
    private String title;
    @c_2("details")
    private String details;
    @c_2("imageUrl")
    private String imageUrl;
    @c_2("style")
    private Style style;
    @c_2("showTimer")
    private boolean showTimer;
    /**
     * Returned unformatted; nothing in this class applies arguments to it.
     */
    @c_2("timerLabelFormat")
    private String timerLabelFormat;
    @c_2("productIdentifier")
    private String productIdentifier;
    @c_2("relativeProductIdentifier")
    private String relativeProductIdentifier;
    @c_2("subscribeButtonTitleFormat")
    private String subscribeButtonTitleFormat;
    @c_2("bannerImageUrl")
    private String bannerImageUrl;
    @c_2("videoUrl")
    private String videoUrl;
    @c_2("isBannerEnabled")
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
     * Colours and image references are raw strings used as given. Unlike
     * Premium15Config.title_color, no '#' is prepended here. Font sizes are plain ints with no
     * unit or range check.
     */
    public static class Style {
        @c_2("titleColor")
        private String titleColor;
        @c_2("detailsColor")
        private String detailsColor;
        @c_2("buttonColor")
        private String buttonColor;
        @c_2("barImage")
        private String barImage;
        @c_2("barTintColor")
        private String barTintColor;
        @c_2("statusBar")
        private String statusBar;
        @c_2("bottomGradientImage")
        private String bottomGradientImage;
        @c_2("backgroundColor")
        private String backgroundColor;
        @c_2("buttonTitleColor")
        private String buttonTitleColor;
        @c_2("timerTextColor")
        private String timerTextColor;
        @c_2("timerNumberTextColor")
        private String timerNumberTextColor;
        @c_2("timerNumberBgColor")
        private String timerNumberBgColor;
        @c_2("termsColor")
        private String termsColor;
        @c_2("titleFontSize")
        private int titleFontSize;
        @c_2("detailsFontSize")
        private int detailsFontSize;
        @c_2("titleFontStyle")
        private String titleFontStyle;
        @c_2("detailsFontStyle")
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
