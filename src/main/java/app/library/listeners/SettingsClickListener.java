/*
 * Routes clicks on settings-screen views by view id. Each handled case first logs its own named
 * analytics event, skipping it when getAnalytics() returns null, and then opens a dialog, a share
 * sheet, a browser custom tab or the system app page, or replaces the current fragment. Every
 * service it uses, from analytics and remote config to navigation, comes from the activity held by
 * the LibraryAdapter given to the constructor. Clicks on views whose id has no case do nothing.
 */
package app.library.listeners;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import config.LocalizedStrings;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.zendania.android.R;
import com.zendania.android.adapter.recycler.LibraryAdapter;
import com.zendania.android.photoeditor.DeviceGalleryFragment;
import com.zendania.android.ui.dialog.story.SettingsStoryDialog;
import com.zendania.android.ui.fragment.FeedbackFragment;
import com.zendania.android.ui.fragment.PhotoListFragment;
import com.zendania.android.ui.fragment.PhotoPickerFragment;
import com.zendania.android.ui.fragment.PostsListFragment;
import com.zendania.android.ui.fragment.settings.SettingsBillingFragment;
import com.zendania.android.ui.fragment.settings.SettingsSecurityFragment;

import app.share.IntentHelper;

import java.util.Locale;

public final class SettingsClickListener implements View.OnClickListener {

    /**
     * LibraryAdapter whose own activity field is the host every case calls into; it is set once
     * and never replaced.
     */
    public final LibraryAdapter activity;

    public SettingsClickListener(LibraryAdapter activity) {
        this.activity = activity;
    }

    /**
     * Analytics is fetched anew in each case, and logging comes before the action, so the event is
     * recorded even if the action then fails; a null analytics instance only skips logging.
     */
    @Override
    final public void onClick(View v) {
        switch (v.getId()) {
            case R.id.stories: {
                FirebaseAnalytics analytics = activity.activity.getAnalytics();
                if (analytics != null) {
                    analytics.logEvent("settings_stories", null);
                }

                // The story settings dialog is created on the host activity and shown at once;
                // this listener keeps no reference to it.
                final SettingsStoryDialog storyDialog = new SettingsStoryDialog(activity.activity);
                storyDialog.show();
                break;
            }
            case R.id.share: {
                FirebaseAnalytics analytics = this.activity.activity.getAnalytics();
                if (analytics != null) {
                    analytics.logEvent("settings_share", null);
                }

                // The remote-config share_message text is used as a format pattern in the default
                // locale with the share link as its one argument, so the pattern needs a
                // placeholder such as %s for the link to appear.
                IntentHelper.shareText(this.activity.activity, String.format(Locale.getDefault(), LocalizedStrings.getString(this.activity.activity.getRemoteConfig(), "share_message"), "https://link.sampleapp.example/share"));
                break;
            }
            case R.id.feedback: {
                FirebaseAnalytics analytics = this.activity.activity.getAnalytics();
                if (analytics != null) {
                    analytics.logEvent("settings_feedback", null);
                }
                // The feedback form address is read from remote config at click time, so whatever
                // value the config holds then is opened.
                IntentHelper.openCustomTab(this.activity.activity, this.activity.activity.getRemoteConfig().getString("feedback_form_url"));
                break;
            }
            case R.id.systemSettings: {
                FirebaseAnalytics analytics = this.activity.activity.getAnalytics();
                if (analytics != null) {
                    analytics.logEvent("settings_system_settings", null);
                }

                // ACTION_APPLICATION_DETAILS_SETTINGS with a package: URI built from this app's
                // package name opens the system details page of this app, where its permissions
                // can be changed.
                Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", this.activity.activity.getPackageName(), null));
                this.activity.activity.startActivity(intent);
                break;
            }
            case R.id.subscriptions: {
                FirebaseAnalytics analytics = this.activity.activity.getAnalytics();
                if (analytics != null) {
                    analytics.logEvent("settings_about_subscriptions", null);
                }
                // Subscription, editor and card entries replace the current fragment through the
                // host's replaceFragment instead of starting a new activity.
                this.activity.activity.replaceFragment(new SettingsBillingFragment());
                break;
            }
            case R.id.photoEditor: {
                FirebaseAnalytics analytics = this.activity.activity.getAnalytics();
                if (analytics != null) {
                    analytics.logEvent("settings_photo_editor", null);
                }
                // DeviceGalleryFragment comes from its newInstance factory, while the billing,
                // card and security screens use plain constructors with no arguments.
                this.activity.activity.replaceFragment(DeviceGalleryFragment.newInstance());
                break;
            }
            case R.id.makeCard: {
                FirebaseAnalytics analytics = this.activity.activity.getAnalytics();
                if (analytics != null) {
                    analytics.logEvent("settings_make_card", null);
                }
                this.activity.activity.replaceFragment(new PhotoPickerFragment());
                break;
            }
            case R.id.terms: {
                FirebaseAnalytics analytics = this.activity.activity.getAnalytics();
                if (analytics != null) {
                    analytics.logEvent("settings_terms", null);
                }
                IntentHelper.openCustomTab(this.activity.activity, "https://studio.example/info/terms");
                break;
            }
            case R.id.privacy: {
                FirebaseAnalytics analytics = this.activity.activity.getAnalytics();
                if (analytics != null) {
                    analytics.logEvent("settings_privacy", null);
                }
                IntentHelper.openCustomTab(this.activity.activity, "https://studio.example/info/privacy");
                break;
            }
            case R.id.copyright: {
                FirebaseAnalytics analytics = this.activity.activity.getAnalytics();
                if (analytics != null) {
                    analytics.logEvent("settings_copyright", null);
                }
                IntentHelper.openCustomTab(this.activity.activity, "https://studio.example/info/copyright");
                break;
            }
            case R.id.version: {
                FirebaseAnalytics analytics = this.activity.activity.getAnalytics();
                if (analytics != null) {
                    analytics.logEvent("settings_version_click", null);
                }
                // The version entry logs a click event and opens a fixed channel address rather
                // than showing version details.
                IntentHelper.openCustomTab(this.activity.activity, "https://t.me/sample_channel");
                break;
            }
            case R.id.aboutApp: {
                FirebaseAnalytics analytics = this.activity.activity.getAnalytics();
                if (analytics != null) {
                    analytics.logEvent("settings_about_app", null);
                }
                IntentHelper.openCustomTab(this.activity.activity, "https://studio.example/info/about");
                break;
            }
            case R.id.twitter: {
                FirebaseAnalytics analytics = this.activity.activity.getAnalytics();
                if (analytics != null) {
                    analytics.logEvent("settings_twitter_click", null);
                }
                // The social entries follow one pattern: log a per-network click event and open a
                // fixed profile address in a custom tab.
                IntentHelper.openCustomTab(this.activity.activity, "https://twitter.com/sample_app");
                break;
            }
            case R.id.facebook: {
                FirebaseAnalytics analytics = this.activity.activity.getAnalytics();
                if (analytics != null) {
                    analytics.logEvent("settings_facebook_click", null);
                }
                IntentHelper.openCustomTab(this.activity.activity, "https://www.facebook.com/sampleapp");
                break;
            }
            case R.id.instagram: {
                FirebaseAnalytics analytics = this.activity.activity.getAnalytics();
                if (analytics != null) {
                    analytics.logEvent("settings_instagram_click", null);
                }
                IntentHelper.openCustomTab(this.activity.activity, "https://www.instagram.com/sampleapp");
                break;
            }
            case R.id.youtube: {
                FirebaseAnalytics analytics = this.activity.activity.getAnalytics();
                if (analytics != null) {
                    analytics.logEvent("settings_youtube_click", null);
                }
                IntentHelper.openCustomTab(this.activity.activity, "https://www.youtube.com/channel/SAMPLE_CHANNEL_ID");
                break;
            }
            case R.id.developer: {
                FirebaseAnalytics analytics = this.activity.activity.getAnalytics();
                if (analytics != null) {
                    analytics.logEvent("settings_developer_click", null);
                }
                IntentHelper.openCustomTab(this.activity.activity, "https://developer.example");
                break;
            }
            case R.id.twitterDavid: {
                FirebaseAnalytics analytics = this.activity.activity.getAnalytics();
                if (analytics != null) {
                    analytics.logEvent("settings_twitterAuthor_click", null);
                }
                // The author-profile entries log their own author click events and open fixed
                // profile addresses like the other social entries.
                IntentHelper.openCustomTab(this.activity.activity, "https://twitter.com/sample_author");
                break;
            }
            case R.id.instagramDavid: {
                FirebaseAnalytics analytics = this.activity.activity.getAnalytics();
                if (analytics != null) {
                    analytics.logEvent("settings_instagramAuthor_click", null);
                }
                IntentHelper.openCustomTab(this.activity.activity, "https://www.instagram.com/sample_author/");
                break;
            }
            case R.id.security: {
                FirebaseAnalytics analytics = this.activity.activity.getAnalytics();
                if (analytics != null) {
                    analytics.logEvent("settings_security", null);
                }
                this.activity.activity.replaceFragment(new SettingsSecurityFragment());
                break;
            }
            case R.id.support: {
                FirebaseAnalytics analytics = this.activity.activity.getAnalytics();
                if (analytics != null) {
                    analytics.logEvent("settings_support", null);
                }
                // FeedbackFragment gets its setup only through arguments: type is support and
                // addition is stored explicitly as null, so the key is present but its value is
                // null.
                Fragment fragment = new FeedbackFragment();
                Bundle bundle = new Bundle();
                bundle.putString("type", "support");
                bundle.putString("addition", null);
                fragment.setArguments(bundle);
                this.activity.activity.replaceFragment(fragment);
                break;
            }
            case R.id.favorite_photos: {
                FirebaseAnalytics analytics = this.activity.activity.getAnalytics();
                if (analytics != null) {
                    analytics.logEvent("settings_favorite_photos", null);
                }
                // The favourite photos list is chosen by passing the code 2 to
                // PhotoListFragment.newInstance, which interprets it.
                this.activity.activity.replaceFragment(PhotoListFragment.newInstance(2));
                break;
            }
            case R.id.favorite_posts: {
                FirebaseAnalytics analytics = this.activity.activity.getAnalytics();
                if (analytics != null) {
                    analytics.logEvent("settings_favorite_posts", null);
                }
                // The favourite posts list is built from two numeric codes, the premium string,
                // the localized favourite tag text and a null last argument, all passed
                // positionally to newInstance.
                this.activity.activity.replaceFragment(PostsListFragment.newInstance(
                        4,
                        0,
                        "premium",
                        this.activity.activity.getString(R.string.tag_favorite),
                        null));
                break;
            }
        }
    }
}
