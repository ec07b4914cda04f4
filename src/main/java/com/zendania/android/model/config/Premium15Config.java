/*
 * Builds the text, video and style settings of a premium purchase screen from remote config. The
 * one constructor reads every field through LocalizedStrings under the key "premium_15_" plus the
 * field's own name, for example subs_month from "premium_15_subs_month", so the field initializers
 * are replaced once construction finishes. Only the title-caps flag goes straight to RemoteConfig
 * under a guard. The colour gets a "#" prefix, and the line count is read as an int.
 */
package com.zendania.android.model.config;

import config.LocalizedStrings;

import com.zendania.android.ui.UserActivity;

import config.RemoteConfig;

import java.io.Serializable;

public class Premium15Config implements Serializable {

    /**
     * Display types say which subscription options to show. The month and year variant constants
     * hold identical strings, so either set compares equal against subs_month or subs_year.
     */
    public static final String SUBSCRIPTION_DISPLAY_TYPE_OFF = "off";
    public static final String SUBSCRIPTION_DISPLAY_TYPE_ALL = "all";
    public static final String SUBSCRIPTION_DISPLAY_TYPE_MONTH = "month";
    public static final String SUBSCRIPTION_DISPLAY_TYPE_YEAR = "year";

    public static final String SUBSCRIPTION_MONTH_DEFAULT = "default";
    public static final String SUBSCRIPTION_MONTH_TRIAL = "trial";
    public static final String SUBSCRIPTION_MONTH_SPECIAL = "special";
    public static final String SUBSCRIPTION_MONTH_SPECIAL_TRIAL = "special_trial";

    public static final String SUBSCRIPTION_YEAR_DEFAULT = "default";
    public static final String SUBSCRIPTION_YEAR_TRIAL = "trial";
    public static final String SUBSCRIPTION_YEAR_SPECIAL = "special";
    public static final String SUBSCRIPTION_YEAR_SPECIAL_TRIAL = "special_trial";

    /**
     * The fields are public with no getters, and each literal here holds only until the
     * constructor overwrites it.
     */
    public String subs_display = SUBSCRIPTION_DISPLAY_TYPE_ALL;
    public String subs_month = SUBSCRIPTION_MONTH_SPECIAL;
    public String subs_year = SUBSCRIPTION_YEAR_SPECIAL;
    public String button_month = "Start Premium";
    public String button_year = "Start Free Trial";
    public String name_month = "Monthly";
    public String name_year = "Annual Special";
    public String offer_month = "";
    public String offer_year = "Try 7 days for free";
    public String year_label = "Best choice";
    public String title_from_photo = "Get unlimited access to all pictures and Orbis content";
    public String title_from_post = "Get unlimited access to all Orbis content";
    public String title_from_story = "Get unlimited access to all stories and Orbis content";
    public String title_from_model = "Get unlimited access to all Orbis content";

    public String video_from_photo = "https://media.example/storage/manual/mp4/1/123bdd87b916e1e778b6f294edcbd90d.mp4";
    public String video_from_post = "video1";
    public String video_from_story = "https://media.example/storage/manual/mp4/2/2003e69a36ce5183b7a2cedca4251087.mp4";
    public String video_from_model = "https://media.example/storage/manual/mp4/3/3f38e0c354635adea048fade65a9a949.mp4";

    public boolean title_caps = false;
    public String title_color = "#ffffff";
    public int title_max_lines = 2;

    /**
     * parent must be non-null, and its getRemoteConfig() is called for each lookup. Lookups other
     * than the caps flag are not wrapped, so any exception they raise leaves the constructor.
     */
    public Premium15Config(UserActivity parent) {
        subs_display = LocalizedStrings.getString(parent.getRemoteConfig(), "premium_15_subs_display");
        subs_month = LocalizedStrings.getString(parent.getRemoteConfig(), "premium_15_subs_month");
        subs_year = LocalizedStrings.getString(parent.getRemoteConfig(), "premium_15_subs_year");
        button_month = LocalizedStrings.getString(parent.getRemoteConfig(), "premium_15_button_month");
        button_year = LocalizedStrings.getString(parent.getRemoteConfig(), "premium_15_button_year");
        name_month = LocalizedStrings.getString(parent.getRemoteConfig(), "premium_15_name_month");
        name_year = LocalizedStrings.getString(parent.getRemoteConfig(), "premium_15_name_year");
        offer_month = LocalizedStrings.getString(parent.getRemoteConfig(), "premium_15_offer_month");
        offer_year = LocalizedStrings.getString(parent.getRemoteConfig(), "premium_15_offer_year");

        title_from_photo = LocalizedStrings.getString(parent.getRemoteConfig(), "premium_15_title_from_photo");
        title_from_post = LocalizedStrings.getString(parent.getRemoteConfig(), "premium_15_title_from_post");
        title_from_story = LocalizedStrings.getString(parent.getRemoteConfig(), "premium_15_title_from_story");
        title_from_model = LocalizedStrings.getString(parent.getRemoteConfig(), "premium_15_title_from_model");

        video_from_photo = LocalizedStrings.getString(parent.getRemoteConfig(), "premium_15_video_from_photo");
        video_from_post = LocalizedStrings.getString(parent.getRemoteConfig(), "premium_15_video_from_post");
        video_from_story = LocalizedStrings.getString(parent.getRemoteConfig(), "premium_15_video_from_story");
        video_from_model = LocalizedStrings.getString(parent.getRemoteConfig(), "premium_15_video_from_model");
        year_label = LocalizedStrings.getString(parent.getRemoteConfig(), "premium_15_year_label");
        RemoteConfig remoteConfig = parent.getRemoteConfig();
        boolean titleCaps = false;
        try {
            titleCaps = remoteConfig.getBoolean("premium_15_title_caps");
        } catch (Exception e) {
            // an unreadable value leaves the title in normal case
        }
        title_caps = titleCaps;
        // The remote value is stored without "#", e.g. "ff8800" becomes "#ff8800", the same form
        // as the field's default.
        title_color = "#" + LocalizedStrings.getString(parent.getRemoteConfig(), "premium_15_title_color");
        // Read as an int through LocalizedStrings rather than as a string, so how a missing key
        // maps to a number depends on that helper.
        title_max_lines = LocalizedStrings.getInt(parent.getRemoteConfig(), "premium_15_title_max_lines");
    }
}
