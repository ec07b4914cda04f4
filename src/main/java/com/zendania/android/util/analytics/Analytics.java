/*
 * Static helpers that report user actions to Firebase Analytics. Each method sends at most one
 * event to the FirebaseAnalytics instance its caller passes in, and returns without doing anything
 * when that instance is null. Most methods send a fixed event name with no parameters. Twelve of
 * them attach a Bundle holding one or two values taken from their arguments. Three build the event
 * name itself from a caller's string. The class keeps no state, so the methods may be called in
 * any order and from any screen.
 */
package com.zendania.android.util.analytics;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Event names are string literals spread across the methods, so the only way to find where a name
 * in the reports comes from is to search this class for it. Firebase accepts an event name only if
 * it starts with a letter, holds just letters, digits and underscores, and is at most 40
 * characters long. Anyone who adds or renames an event must keep to those limits, because nothing
 * here checks them.
 */
public class Analytics {

    /**
     *  INTRO_SCREEN
     */
    public static void intro_show(FirebaseAnalytics fa) {
        // This guard opens every method in the class. A null instance ends the call before any
        // Bundle is built or any event is logged, so call sites may pass null without checking it
        // first.
        if(fa == null) return;

        // Passing null as the parameter bundle logs the event with no custom parameters. Every
        // method here that takes no extra argument does the same, except notification_show.
        fa.logEvent("intro_show",  null);
    }

    public static void intro_continue_click(FirebaseAnalytics fa) {
        if(fa == null) return;

        fa.logEvent("intro_continue_click",  null);
    }

    public static void intro_privacy_click(FirebaseAnalytics fa) {
        if(fa == null) return;

        fa.logEvent("intro_privacy_click",  null);
    }

    /**
     *  MAIN_SCREEN
     */

    public static void main_screen_show(FirebaseAnalytics fa) {
        if(fa == null) return;

        fa.logEvent("main_screen_show",  null);
    }

    public static void tab_photo_click(FirebaseAnalytics fa) {
        if(fa == null) return;

        fa.logEvent("tab_photo_click",  null);
    }

    public static void tab_editor_click(FirebaseAnalytics fa) {
        if(fa == null) return;

        fa.logEvent("tab_editor_click",  null);
    }

    public static void tab_camera_click(FirebaseAnalytics fa) {
        if(fa == null) return;

        fa.logEvent("tab_camera_click", null);
    }

    public static void tab_posts_click(FirebaseAnalytics fa) {
        if(fa == null) return;

        fa.logEvent("tab_posts_click",  null);
    }

    public static void tab_settings_click(FirebaseAnalytics fa) {
        if(fa == null) return;

        fa.logEvent("tab_settings_click",  null);
    }

    /**
     *  PHOTO_GALLERY_SCREEN
     */

    public static void photo_gallery_show(FirebaseAnalytics fa) {
        if(fa == null) return;

        fa.logEvent("photo_gallery_show",  null);
    }

    public static void photo_gallery_get_premium_click(FirebaseAnalytics fa) {
        if(fa == null) return;

        fa.logEvent("photo_gallery_get_premium_click",  null);
    }

    /**
     * The banner type travels as a parameter and not as part of the event name. All banner clicks
     * therefore share the single event photo_banner_click and are told apart only by the banner
     * value.
     */
    public static void photo_banner_click(FirebaseAnalytics fa, String bannerType) {
        if(fa == null) return;

        Bundle params = new Bundle();
        // The string is stored as given. A null bannerType is put into the Bundle as null rather
        // than left out.
        params.putString("banner", bannerType);

        fa.logEvent("photo_banner_click", params);
    }

    public static void photo_timer_click(FirebaseAnalytics fa) {
        if(fa == null) return;

        fa.logEvent("photo_timer_click",  null);
    }

    public static void photo_gallery_search_click(FirebaseAnalytics fa) {
        if(fa == null) return;

         fa.logEvent("photo_search",  null);
    }

    public static void photo_gallery_filter_premium_click(FirebaseAnalytics fa) {
        if(fa == null) return;

         fa.logEvent("photo_gallery_filter_premium_click",  null);
    }
    /**
     * At 35 characters, photo_gallery_filter_photo360_click stays within Firebase's 40-character
     * limit. The longest filter event, photo_gallery_filter_favorites_click, is 36 characters.
     */
    public static void photo_gallery_filter_photo360_click(FirebaseAnalytics fa) {
        if(fa == null) return;

         fa.logEvent("photo_gallery_filter_photo360_click",  null);
    }

    public static void photo_gallery_filter_favorites_click(FirebaseAnalytics fa) {
        if(fa == null) return;

        fa.logEvent("photo_gallery_filter_favorites_click",  null);
    }

    public static void photo_gallery_filter_random_click(FirebaseAnalytics fa) {
        if(fa == null) return;

        fa.logEvent("photo_gallery_filter_random_click",  null);
    }


    /**
     *  PHOTO_SCREEN
     */

    public static void photo_show(FirebaseAnalytics fa, int photo_id) {
        // The photo id is sent as an int parameter. A screen's event name stays the same for every
        // photo, and the individual photo can still be recovered from the parameter.
        if(fa == null) return;

        Bundle params = new Bundle();
        // The key photo_id is also used by backstage_screen_show. Reports can therefore relate a
        // photo's screen views to its backstage views through the same parameter.
        params.putInt("photo_id", photo_id);

        fa.logEvent("photo_show",  params);
    }

    public static void photo_full_screen_click(FirebaseAnalytics fa) {
        if(fa == null) return;

        fa.logEvent("photo_full_screen_click",  null);
    }

    /**
     * The full-screen entry point has two events, a normal one and a VR one. They are logged
     * separately, so the two ways of opening full screen can be counted apart.
     */
    public static void photo_full_screen_vr_click(FirebaseAnalytics fa) {
        if(fa == null) return;

        fa.logEvent("photo_full_screen_vr_click",  null);
    }


    public static void photo_back_click(FirebaseAnalytics fa) {
        if(fa == null) return;

        fa.logEvent("photo_back_click",  null);
    }

    public static void photo_get_premium_click(FirebaseAnalytics fa) {
        if(fa == null) return;

        fa.logEvent("photo_get_premium_click",  null);
    }

    public static void photo_save_click(FirebaseAnalytics fa) {
        if(fa == null) return;

        fa.logEvent("photo_save_click",  null);
    }

    public static void photo_share_click(FirebaseAnalytics fa) {
        if(fa == null) return;

        fa.logEvent("photo_share_click",  null);
    }

    /**
     * The add and remove actions are separate events with no parameters. The photo they concern is
     * not recorded, only that the action happened.
     */
    public static void photo_add_to_favorites_click(FirebaseAnalytics fa) {
        if(fa == null) return;

        fa.logEvent("photo_add_to_favorites_click",  null);
    }

    public static void photo_remove_from_favorites_click(FirebaseAnalytics fa) {
        if(fa == null) return;

        fa.logEvent("photo_remove_from_favorites_click",  null);
    }
    public static void photo_series_click(FirebaseAnalytics fa) {
        if(fa == null) return;

        fa.logEvent("photo_series_click",  null);
    }

    public static void photo_similar_photo_click(FirebaseAnalytics fa) {
        if(fa == null) return;

        fa.logEvent("photo_similar_photo_click",  null);
    }

    public static void photo_create_card_click(FirebaseAnalytics fa) {
        if(fa == null) return;

        fa.logEvent("photo_create_card_click",  null);
    }

    public static void photo_backstage_click(FirebaseAnalytics fa) {
        if(fa == null) return;

        fa.logEvent("photo_backstage_click",  null);
    }

    public static void photo_vr_click(FirebaseAnalytics fa) {
        if(fa == null) return;

        fa.logEvent("photo_vr_click",  null);
    }

    public static void photo_label_click(FirebaseAnalytics fa) {
        if(fa == null) return;

        fa.logEvent("photo_label_click",  null);
    }

    public static void photo_erase(FirebaseAnalytics fa) {
        if(fa == null) return;

        fa.logEvent("photo_erase",  null);
    }

    /**
     * SERIES_SCREEN
     */

    public static void series_screen_show(FirebaseAnalytics fa, int series_id) {
        // Same pattern as photo_show. The screen event carries the series as an int parameter
        // under the key series_id.
        if(fa == null) return;

        Bundle params = new Bundle();
        params.putInt("series_id", series_id);

        fa.logEvent("series_screen_show",  params);
    }

    public static void series_photo_click(FirebaseAnalytics fa) {
        if(fa == null) return;

        fa.logEvent("series_photo_click",  null);
    }

    public static void series_back_click(FirebaseAnalytics fa) {
        if(fa == null) return;

        fa.logEvent("series_back_click",  null);
    }

    public static void series_get_premium_click(FirebaseAnalytics fa) {
        if(fa == null) return;

        fa.logEvent("series_get_premium_click",  null);
    }


    /**
     *  BACKSTAGE_SCREEN
     */

    public static void backstage_screen_show(FirebaseAnalytics fa, int photo_id) {
        // The parameter key photo_id matches the one sent by photo_show.
        if(fa == null) return;

        Bundle params = new Bundle();
        params.putInt("photo_id", photo_id);

        fa.logEvent("backstage_screen_show",  params);
    }

    public static void backstage_video_click(FirebaseAnalytics fa) {
        if(fa == null) return;

        fa.logEvent("backstage_video_click",  null);
    }

    public static void backstage_screen_close(FirebaseAnalytics fa) {
        if(fa == null) return;

        fa.logEvent("backstage_screen_close",  null);
    }


    /**
     * PHOTO_FULL_SCREEN
     */

    public static void photo_full_screen_back_click(FirebaseAnalytics fa) {
        if(fa == null) return;

        fa.logEvent("photo_full_screen_back_click",  null);
    }

    public static void photo_full_screen_swipe_back(FirebaseAnalytics fa) {
        if(fa == null) return;

        fa.logEvent("photo_full_screen_swipe_back",  null);
    }

    public static void photo_full_screen_get_premium_click(FirebaseAnalytics fa) {
        if(fa == null) return;

        fa.logEvent("photo_full_screen_get_premium_click",  null);
    }

    public static void photo_full_screen_save_click(FirebaseAnalytics fa) {
        if(fa == null) return;

        fa.logEvent("photo_full_screen_save_click",  null);
    }

    public static void photo_full_screen_share_click(FirebaseAnalytics fa) {
        if(fa == null) return;

        fa.logEvent("photo_full_screen_share_click",  null);
    }

    /**
     * PHOTO360_SCREEN
     */

    public static void photo360_show(FirebaseAnalytics fa, int photo360_id) {
        // 360-degree photos use their own key, photo360_id, rather than photo_id. Their views are
        // therefore not merged with ordinary photo views in reports.
        if(fa == null) return;

        Bundle params = new Bundle();
        params.putInt("photo360_id", photo360_id);

        fa.logEvent("photo360_show",  params);
    }

    public static void photo360_back(FirebaseAnalytics fa) {
        if(fa == null) return;

        fa.logEvent("photo360_back",  null);
    }

    /**
     * The load error text is sent under the key details. Firebase keeps string parameter values
     * only up to 100 characters, so a long error message cannot be stored in full.
     */
    public static void photo360_load_failed(FirebaseAnalytics fa, String errorMsg) {
        if(fa == null) return;

        Bundle params = new Bundle();
        params.putString("details", errorMsg);

        fa.logEvent("photo360_load_failed",  params);
    }

    /**
     * A successful load sends no parameters, unlike the failure event. Success and failure counts
     * can be compared, but only failures explain themselves.
     */
    public static void photo360_load_success(FirebaseAnalytics fa) {
        if(fa == null) return;

        fa.logEvent("photo360_load_success",  null);
    }

    public static void photo360_vr_click(FirebaseAnalytics fa) {
        if(fa == null) return;

        fa.logEvent("photo360_vr_click",  null);
    }

    public static void photo360_vr_back(FirebaseAnalytics fa) {
        if(fa == null) return;

        fa.logEvent("photo360_vr_back",  null);
    }

    /**
     *  CAMERA_SCREEN
     */

    public static void camera_show(FirebaseAnalytics fa) {
        if(fa == null) return;

        fa.logEvent("camera_show",  null);
    }

    public static void camera_filters_click(FirebaseAnalytics fa) {
        if(fa == null) return;

        fa.logEvent("camera_filters_click",  null);
    }

    /**
     * Both values are sent as string parameters of a single event. The camera's filter choices
     * therefore all count under camera_filter_selected. editor_filter_id_click, by contrast, puts
     * the filter id into the event name.
     */
    public static void camera_filter_selected(FirebaseAnalytics fa, String filterId, String filterName) {
        if(fa == null) return;

        Bundle params = new Bundle();
        params.putString("filter_id", filterId);
        // filter_name is sent next to filter_id so reports can show a readable name. Either value
        // may be null, and is then stored as null.
        params.putString("filter_name", filterName);

        fa.logEvent("camera_filter_selected",  params);
    }

    public static void camera_rotate_click(FirebaseAnalytics fa) {
        if(fa == null) return;

        fa.logEvent("camera_rotate_click",  null);
    }

    public static void camera_flash_click(FirebaseAnalytics fa) {
        if(fa == null) return;

        fa.logEvent("camera_flash_click",  null);
    }

    public static void camera_capture_click(FirebaseAnalytics fa) {
        if(fa == null) return;

        fa.logEvent("camera_capture_click",  null);
    }

    /**
     *  TEMPLATE_PICKER_SCREEN
     */

    public static void template_picker_show(FirebaseAnalytics fa) {
        if(fa == null) return;

        fa.logEvent("template_picker_show",  null);
    }

    /**
     * The chosen template is sent as an int under the key template_id. The other picker events
     * carry no template id.
     */
    public static void template_picker_template_selected(FirebaseAnalytics fa, int templateId) {
        if(fa == null) return;

        Bundle params = new Bundle();
        params.putInt("template_id", templateId);

        fa.logEvent("template_picker_template_selected",  params);
    }

    public static void template_picker_photo_click(FirebaseAnalytics fa) {
        if(fa == null) return;

        fa.logEvent("template_picker_photo_click",  null);
    }

    public static void template_picker_next_click(FirebaseAnalytics fa) {
        if(fa == null) return;

        fa.logEvent("template_picker_next_click",  null);
    }

    public static void template_picker_try_premium_click(FirebaseAnalytics fa) {
        if(fa == null) return;

        fa.logEvent("template_picker_try_premium_click",  null);
    }

    public static void template_picker_back(FirebaseAnalytics fa) {
        if(fa == null) return;

        fa.logEvent("template_picker_back",  null);
    }

    public static void template_picker_donwload_success(FirebaseAnalytics fa) {
        if(fa == null) return;

        fa.logEvent("template_picker_donwload_success",  null);
    }

    public static void template_picker_donwload_error(FirebaseAnalytics fa) {
        if(fa == null) return;

        fa.logEvent("template_picker_donwload_error",  null);
    }

    /**
     * The yes and no answers are logged as two separate parameterless events rather than one event
     * with a choice parameter.
     */
    public static void template_picker_donwload_no(FirebaseAnalytics fa) {
        if(fa == null) return;

        fa.logEvent("template_picker_donwload_no",  null);
    }

    public static void template_picker_donwload_yes(FirebaseAnalytics fa) {
        if(fa == null) return;

        fa.logEvent("template_picker_donwload_yes",  null);
    }

    /**
     * TEMPLATE_EDITOR_SCREEN
     */

    public static void template_editor_show(FirebaseAnalytics fa) {
        if(fa == null) return;

        fa.logEvent("template_editor_show",  null);
    }

    public static void template_editor_create_click(FirebaseAnalytics fa) {
        if(fa == null) return;

        fa.logEvent("template_editor_create_click",  null);
    }

    public static void template_editor_add_text_click(FirebaseAnalytics fa) {
        if(fa == null) return;

        fa.logEvent("template_editor_add_text_click",  null);
    }

    public static void template_editor_add_emoji_click(FirebaseAnalytics fa) {
        if(fa == null) return;

        fa.logEvent("template_editor_add_emoji_click",  null);
    }

    public static void template_editor_add_stiker_click(FirebaseAnalytics fa) {
        if(fa == null) return;

        fa.logEvent("template_editor_add_stiker_click",  null);
    }

    public static void template_editor_done_click(FirebaseAnalytics fa) {
        if(fa == null) return;

        fa.logEvent("template_editor_done_click",  null);
    }

    /**
     * The event name template_editor_show_reward_video_click is 39 characters long, one short of
     * Firebase's 40-character limit. Adding even one character to it would produce a name Firebase
     * does not accept.
     */
    public static void template_editor_show_reward_video_click(FirebaseAnalytics fa) {
        if(fa == null) return;

        fa.logEvent("template_editor_show_reward_video_click",  null);
    }

    public static void template_editor_buy_premium_click(FirebaseAnalytics fa) {
        if(fa == null) return;

        fa.logEvent("template_editor_buy_premium_click",  null);
    }

    public static void template_editor_back_click(FirebaseAnalytics fa) {
        if(fa == null) return;

        fa.logEvent("template_editor_back_click",  null);
    }

    /**
     * template_editor_back_discard_yes_click is 38 characters long, within the limit. It is logged
     * separately from template_editor_back_click, so the back press and the confirmed discard can
     * be counted on their own.
     */
    public static void template_editor_back_discard_yes_click(FirebaseAnalytics fa) {
        if(fa == null) return;

        fa.logEvent("template_editor_back_discard_yes_click",  null);
    }

    public static void template_editor_back(FirebaseAnalytics fa) {
        if(fa == null) return;

        fa.logEvent("template_editor_back",  null);
    }

    /**
     *  EDITOR_SCREEN
     */

    public static void editor_show(FirebaseAnalytics fa) {
        if(fa == null) return;

        fa.logEvent("editor_show",  null);
    }

    public static void editor_back(FirebaseAnalytics fa) {
        if(fa == null) return;

        fa.logEvent("editor_back",  null);
    }

    /**
     * The tab name becomes part of the event name, so each tab yields its own event. For example,
     * tabName "crop" gives "editor_tab_crop_click". The fixed parts take 17 characters, which
     * leaves 23 for the tab name under the 40-character limit. A null tabName is concatenated as
     * the text "null", giving "editor_tab_null_click".
     */
    public static void editor_tab_name_click(FirebaseAnalytics fa, String tabName) {
        if(fa == null) return;

        fa.logEvent("editor_tab_" + tabName + "_click",  null);
    }

    /**
     * Works the same way as editor_tab_name_click. A filterId of "sepia" gives
     * "editor_filter_sepia_click". The fixed parts take 20 characters, which leaves 20 for the id.
     * Any id containing characters other than letters, digits and underscores, such as a hyphen or
     * a space, yields a name Firebase does not accept.
     */
    public static void editor_filter_id_click(FirebaseAnalytics fa, String filterId) {
        if(fa == null) return;

        fa.logEvent("editor_filter_" + filterId + "_click",  null);
    }

    public static void editor_original_click(FirebaseAnalytics fa) {
        if(fa == null) return;

        fa.logEvent("editor_original_click",  null);
    }

    public static void editor_use_template_click(FirebaseAnalytics fa) {
        if(fa == null) return;

        fa.logEvent("editor_use_template_click",  null);
    }

    public static void editor_done_click(FirebaseAnalytics fa) {
        if(fa == null) return;

        fa.logEvent("editor_done_click",  null);
    }

    public static void editor_share_show(FirebaseAnalytics fa) {
        if(fa == null) return;

        fa.logEvent("editor_share_show",  null);
    }

    public static void editor_share_done(FirebaseAnalytics fa) {
        if(fa == null) return;

        fa.logEvent("editor_share_done",  null);
    }

    /**
     * Each share target has its own parameterless event, not one share event with a target
     * parameter. Adding a new target means adding a new method with a new name.
     */
    public static void editor_share_instagram(FirebaseAnalytics fa) {
        if(fa == null) return;

        fa.logEvent("editor_share_instagram",  null);
    }

    public static void editor_share_facebook(FirebaseAnalytics fa) {
        if(fa == null) return;

        fa.logEvent("editor_share_facebook",  null);
    }

    public static void editor_share_system(FirebaseAnalytics fa) {
        if(fa == null) return;

        fa.logEvent("editor_share_system",  null);
    }

    public static void editor_share_photo_click(FirebaseAnalytics fa) {
        if(fa == null) return;

        fa.logEvent("editor_share_photo_click",  null);
    }

    /**
     * This event sends nothing about how the system share ended, only that a result arrived.
     */
    public static void editor_share_system_result(FirebaseAnalytics fa) {
        if(fa == null) return;

        fa.logEvent("editor_share_system_result",  null);
    }

    /**
     * SETTINGS_SCREEN
     */

    public static void settings_show(FirebaseAnalytics fa) {
        if(fa == null) return;

        fa.logEvent("settings_show",  null);
    }

    public static void settings_get_premium_click(FirebaseAnalytics fa) {
        if(fa == null) return;

        fa.logEvent("settings_get_premium_click",  null);
    }

    public static void settings_terms(FirebaseAnalytics fa) {
        if(fa == null) return;

        fa.logEvent("settings_terms",  null);
    }

    public static void settings_privacy(FirebaseAnalytics fa) {
        if(fa == null) return;

        fa.logEvent("settings_privacy",  null);
    }

    public static void settings_about_app(FirebaseAnalytics fa) {
        if(fa == null) return;

        fa.logEvent("settings_about_app",  null);
    }

    public static void settings_about_subscriptions(FirebaseAnalytics fa) {
        if(fa == null) return;

        fa.logEvent("settings_about_subscriptions",  null);
    }

    public static void settings_share(FirebaseAnalytics fa) {
        if(fa == null) return;

        fa.logEvent("settings_share",  null);
    }

    public static void settings_feedback(FirebaseAnalytics fa) {
        if(fa == null) return;

        fa.logEvent("settings_feedback",  null);
    }

    public static void settings_support(FirebaseAnalytics fa) {
        if(fa == null) return;

        fa.logEvent("settings_support",  null);
    }

    public static void settings_oncreate_click(FirebaseAnalytics fa) {
        if(fa == null) return;

        fa.logEvent("settings_oncreate_click",  null);
    }

    /**
     * PREMIUM_SCREEN
     */

    public static void premium_show(FirebaseAnalytics fa, String fromScreen, int premiumVersion) {
        // Two parameters are sent together. from_screen is a string naming where the premium
        // screen was opened from, and premium_version is an int. For example, ("settings", 2) logs
        // premium_show with from_screen = "settings" and premium_version = 2.
        if(fa == null) return;

        Bundle params = new Bundle();
        params.putString("from_screen",fromScreen);
        params.putInt("premium_version",premiumVersion);

        fa.logEvent("premium_show",  params);
    }

    /**
     * The purchased product is sent as a string under the key product_id. premium_buy_click, by
     * contrast, records the tap without saying which product was chosen.
     */
    public static void premium_buy_success(FirebaseAnalytics fa, String productId) {
        if(fa == null) return;


        Bundle params = new Bundle();
        params.putString("product_id", productId);

        fa.logEvent("premium_buy_success",  params);
    }

    public static void premium_buy_click(FirebaseAnalytics fa) {
        if(fa == null) return;

        fa.logEvent("premium_buy_click",  null);
    }

    public static void premium_back(FirebaseAnalytics fa) {
        if(fa == null) return;

        fa.logEvent("premium_back",  null);
    }

    /**
     * SPECIAL_OFFER
     */

    public static void special_offer_show(FirebaseAnalytics fa, String offerId) {
        // The offer is identified by a string under the key offer_id, and only on the show event.
        // The close, buy-click and buy-success events that follow carry no offer id.
        if(fa == null) return;


        Bundle params = new Bundle();
        params.putString("offer_id", offerId);

        fa.logEvent("special_offer_show",  params);
    }

    public static void special_offer_close(FirebaseAnalytics fa) {
        if(fa == null) return;

        fa.logEvent("special_offer_close",  null);
    }

    public static void special_offer_buy_click(FirebaseAnalytics fa) {
        if(fa == null) return;

        fa.logEvent("special_offer_buy_click",  null);
    }

    /**
     * Unlike premium_buy_success, this success event sends no product id. The purchase is recorded
     * only as having happened.
     */
    public static void special_offer_buy_success(FirebaseAnalytics fa) {
        if(fa == null) return;

        fa.logEvent("special_offer_buy_success",  null);
    }

    /**
     *  TIMER_SCREEN
     */

    public static void timer_show(FirebaseAnalytics fa) {
        if(fa == null) return;

        fa.logEvent("timer_show",  null);
    }

    public static void timer_add_reminder_click(FirebaseAnalytics fa) {
        if(fa == null) return;

        fa.logEvent("timer_add_reminder_click",  null);
    }

    public static void timer_time_click(FirebaseAnalytics fa) {
        if(fa == null) return;

        fa.logEvent("timer_time_click",  null);
    }

    public static void timer_back_click(FirebaseAnalytics fa) {
        if(fa == null) return;

        fa.logEvent("timer_back_click",  null);
    }

    /**
     * Like photo_erase, this is a parameterless event. It records only that the action happened,
     * with nothing about what was erased.
     */
    public static void timer_erase(FirebaseAnalytics fa) {
        if(fa == null) return;

        fa.logEvent("timer_erase",  null);
    }

    /**
     * POSTS_SCREEN
     */

    public static void posts_show(FirebaseAnalytics fa) {
        if(fa == null) return;

        fa.logEvent("posts_show",  null);
    }

    public static void posts_item_click(FirebaseAnalytics fa) {
        if(fa == null) return;

        fa.logEvent("posts_item_click",  null);
    }


    /**
     * The long press is a separate event from posts_item_click. Neither one records which post was
     * touched.
     */
    public static void posts_item_longpress(FirebaseAnalytics fa) {
        if(fa == null) return;

        fa.logEvent("posts_item_longpress",  null);
    }

    /**
     * POST_SCREEN
     */

    public static void post_show(FirebaseAnalytics fa, int post_id) {
        // The post is identified by an int under the key post_id on the show event only. The
        // post's later click events send no id.
        if(fa == null) return;

        Bundle params = new Bundle();
        params.putInt("post_id", post_id);

        fa.logEvent("post_show",  params);
    }

    public static void post_image_click(FirebaseAnalytics fa) {
        if(fa == null) return;

        fa.logEvent("post_image_click",  null);
    }

    public static void post_video_show(FirebaseAnalytics fa) {
        if(fa == null) return;

        fa.logEvent("post_video_show",  null);
    }

    public static void post_overflow_click(FirebaseAnalytics fa) {
        if(fa == null) return;

        fa.logEvent("post_overflow_click",  null);
    }

    public static void post_share_click(FirebaseAnalytics fa) {
        if(fa == null) return;

        fa.logEvent("post_share_click",  null);
    }

    public static void post_copy_link_click(FirebaseAnalytics fa) {
        if(fa == null) return;

        fa.logEvent("post_copy_link_click",  null);
    }

    /**
     * An impression event, apart from post_share_click. It lets reports compare how often sharing
     * was offered with how often it was used.
     */
    public static void post_share_impression(FirebaseAnalytics fa) {
        if(fa == null) return;

        fa.logEvent("post_share_impression",  null);
    }

    public static void post_button_click(FirebaseAnalytics fa) {
        if(fa == null) return;

        fa.logEvent("post_button_click",  null);
    }

    public static void post_back_click(FirebaseAnalytics fa) {
        if(fa == null) return;

        fa.logEvent("post_back_click",  null);
    }

    public static void post_simular_item_click(FirebaseAnalytics fa) {
        if(fa == null) return;

        fa.logEvent("posts_item_click",  null);
    }

    /**
     * ABOUT_PREMIUM
     */

    public static void about_premium_show(FirebaseAnalytics fa) {
        if(fa == null) return;

        fa.logEvent("about_premium_show",  null);
    }

    /**
     * The button name is appended directly to "about_premium_button_click_", which is 27
     * characters long. That leaves 13 characters for premiumBtnName under the 40-character limit.
     * For example, "monthly" gives "about_premium_button_click_monthly". A null name is appended
     * as the text "null".
     */
    public static void about_premium_button_click(FirebaseAnalytics fa, String premiumBtnName) {
        if(fa == null) return;

        fa.logEvent("about_premium_button_click_"+premiumBtnName,  null);
    }

    public static void about_premium_support_click(FirebaseAnalytics fa) {
        if(fa == null) return;

        fa.logEvent("about_premium_support_click",  null);
    }

    public static void about_premium_back(FirebaseAnalytics fa) {
        if(fa == null) return;

        fa.logEvent("about_premium_back",  null);
    }

    /**
     * Like the rest of the methods from here on, these feedback, ads, subscription, video and
     * notification events each log a fixed name with no parameters.
     */
    public static void feedback_write_click(FirebaseAnalytics fa) {
        if(fa == null) return;

        fa.logEvent("feedback_write_click",  null);
    }

    public static void feedback_show(FirebaseAnalytics fa) {
        if(fa == null) return;

        fa.logEvent("feedback_show",  null);
    }

    public static void ads_click(FirebaseAnalytics fa) {
        if(fa == null) return;

        fa.logEvent("ads_click",  null);
    }

    public static void subscription_sent(FirebaseAnalytics fa) {
        if(fa == null) return;

        fa.logEvent("subscription_sent",  null);
    }

    public static void thanks_dialog_show(FirebaseAnalytics fa) {
        if(fa == null) return;

        fa.logEvent("thanks_dialog_show",  null);
    }

    public static void video_show(FirebaseAnalytics fa) {
        if(fa == null) return;

        fa.logEvent("video_player_show",  null);
    }

    public static void video_back_click(FirebaseAnalytics fa) {
        if(fa == null) return;

        fa.logEvent("video_back_click",  null);
    }

    public static void notification_show(FirebaseAnalytics fa) {
        if(fa == null) return;

        // An empty Bundle is passed instead of null. It adds no parameters, so the logged event
        // has the same custom data as the null-parameter events.
        fa.logEvent("notification_show",  new Bundle());
    }

    public static void notification_back_click(FirebaseAnalytics fa) {
        if(fa == null) return;

        fa.logEvent("notification_back_click",  null);
    }

    public static void new_feedback_show(FirebaseAnalytics fa) {
        if(fa == null) return;

        fa.logEvent("new_feedback_show",  null);
    }

    public static void new_feedback_back(FirebaseAnalytics fa) {
        if(fa == null) return;

        fa.logEvent("feedback_back",  null);
    }

    /**
     * Another parameterless event. The content of what was sent is not recorded, only that a send
     * took place.
     */
    public static void new_feedback_sent(FirebaseAnalytics fa) {
        if(fa == null) return;

        fa.logEvent("feedback_sent",  null);
    }

}
