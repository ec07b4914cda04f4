/*
 * Robolectric tests for the settings tab, the screens and dialogs its rows open, and the
 * notification screen, run against the API server from AppStartTest.startStandIns. Activities are
 * opened and tapped with StoryScreensTest.open and tap. settingsRow reaches a row by selecting the
 * settings tab when needed and laying out its list until the row's view exists, and started reads
 * the next intent the activity launched. The checks cover outgoing links, share and mail intents,
 * the story settings dialog, the biometric preference, feedback posting, billing actions and
 * notification content.
 */
package com.zendania.android.ui.fragment.settings;

import static com.zendania.android.ui.AppStartTest.await;
import static com.zendania.android.ui.AppStartTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import android.widget.Toast;

import com.zendania.android.ui.fragment.FeedbackFragment;
import com.zendania.android.ui.fragment.NotificationFragment;
import com.zendania.android.ui.fragment.PhotoPickerFragment;
import com.zendania.android.ui.fragment.StoryScreensTest;
import com.zendania.android.ui.dialog.story.SettingsStoryDialog;

import java.util.Map;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.zendania.android.R;
import com.zendania.android.ui.UserActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.ui.BehindSignatureCheck;
import com.zendania.android.ui.AppStartTest;
import server.ApiServer;

/** The settings tab and the screens its rows open: feedback, security, billing; the notification screen. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = BehindSignatureCheck.class)
public class SettingsScreensTest {
    /**
     * Tests read server.feedback for the forms posted to it, and call stop on it to take the
     * server away partway through a test.
     */
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = AppStartTest.startStandIns();
    }

    @After
    public void tearDown() {
        AppStartTest.stopStandIns(server);
    }

    /** Opens the settings tab and returns a view of its settings panel, laid out. */
    private static View settingsRow(UserActivity user, int id) throws Exception {
        // The tab is selected only when settings is not already shown, so repeated lookups do not
        // reselect it.
        if (!(shown(user) instanceof SettingsFragment)) {
            user.bottomNavigation.setSelectedItemId(R.id.settings);
            shadowOf(Looper.getMainLooper()).idle();
        }
        SettingsFragment settings = (SettingsFragment) shown(user);
        // Each poll measures and lays out the list at a fixed 1080 by 8000 px, so rows added after
        // the first pass get views too. Polling stops once the id is found, and the view is looked
        // up again for the caller.
        await(() -> {
            settings.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
            settings.recyclerView.layout(0, 0, 1080, 8000);
            return settings.recyclerView.findViewById(id) != null;
        });
        return settings.recyclerView.findViewById(id);
    }

    /**
     * ShadowActivity hands out started intents one at a time, so each call returns the next intent
     * the activity started, or null when none is left.
     */
    private static Intent started(UserActivity user) {
        return shadowOf(user).getNextStartedActivity();
    }

    @Test
    public void settingsRowsOpenLinksShareAndScreens() throws Exception {
        UserActivity user = StoryScreensTest.open(null);
        settingsRow(user, R.id.terms);
        // The remote config's rows: the settings panel, then the latest photo filled in from the stand-in.
        com.zendania.android.adapter.recycler.LibraryAdapter rows =
                (com.zendania.android.adapter.recycler.LibraryAdapter) ((SettingsFragment) shown(user)).adapter;
        // The list must settle at exactly two rows: settings_view first, then last_photo once its
        // entity is no longer empty.
        await(() -> rows.items.size() == 2 && "last_photo".equals(rows.items.get(1).getType2())
                && !rows.items.get(1).isEntityEmpty());
        assertEquals("settings_view", rows.items.get(0).getType2());
        StoryScreensTest.tap(settingsRow(user, R.id.terms));
        assertEquals("https://studio.example/info/terms", started(user).getDataString());

        StoryScreensTest.tap(settingsRow(user, R.id.share));
        // Sharing goes through a chooser. The send intent sits in its EXTRA_INTENT, and that
        // intent's text must contain the share link.
        Intent chooser = started(user);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("https://link.sampleapp.example/share"));

        StoryScreensTest.tap(settingsRow(user, R.id.stories));
        assertTrue(ShadowDialog.getLatestDialog() instanceof SettingsStoryDialog);
        ShadowDialog.getLatestDialog().dismiss();

        StoryScreensTest.tap(settingsRow(user, R.id.makeCard));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(user) instanceof PhotoPickerFragment);
    }

    @Test
    public void storySettingsOfferApplyOnlyForAChangeAndAskBeforeDroppingIt() throws Exception {
        UserActivity user = StoryScreensTest.open(null);
        StoryScreensTest.tap(settingsRow(user, R.id.stories));
        SettingsStoryDialog unchanged = (SettingsStoryDialog) ShadowDialog.getLatestDialog();
        // Apply follows whether the choices differ from what the dialog opened with. It is hidden
        // at first, appears when fit is checked, and hides again when zoom is checked. Cancel on
        // the unchanged dialog closes it at once.
        assertEquals(View.GONE, unchanged.apply.getVisibility());
        StoryScreensTest.tap(unchanged.findViewById(R.id.cancel));
        assertTrue(!unchanged.isShowing());

        StoryScreensTest.tap(settingsRow(user, R.id.stories));
        SettingsStoryDialog settings = (SettingsStoryDialog) ShadowDialog.getLatestDialog();
        settings.scaleFit.setChecked(true);
        assertEquals(View.VISIBLE, settings.apply.getVisibility());
        settings.scaleZoom.setChecked(true);
        assertEquals(View.GONE, settings.apply.getVisibility());
        settings.cacheOff.setChecked(true);
        // With a change pending, cancel keeps the dialog open and raises an AlertDialog. After its
        // positive button the settings dialog closes and the stored cache value reads 3.
        StoryScreensTest.tap(settings.findViewById(R.id.cancel));
        assertTrue(settings.isShowing());
        android.app.AlertDialog ask = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        ask.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!settings.isShowing());
        assertEquals(3, app.prefs.AppPrefs.getStorySettings(user).getCache());
    }

    @Test
    public void theSecuritySwitchStoresTheBiometricLock() throws Exception {
        UserActivity user = StoryScreensTest.open(null);
        StoryScreensTest.tap(settingsRow(user, R.id.security));
        shadowOf(Looper.getMainLooper()).idle();
        SettingsSecurityFragment security = (SettingsSecurityFragment) shown(user);
        // The switch starts off. One tap stores true under biometrics in the app's shared
        // preferences, and a fresh UserActivity built with no intent then shows its lock view.
        assertTrue(!security.biometricSwitch.isChecked());
        StoryScreensTest.tap(security.biometricSwitch);
        assertTrue(user.getSharedPreferences("data.com.nymf.android", 0).getBoolean("biometrics", false));
        // The next start of the app is locked until the user proves who he is.
        UserActivity next = Robolectric.buildActivity(UserActivity.class).setup().get();
        assertEquals(View.VISIBLE, next.lockView.getVisibility());
    }

    @Test
    public void supportFeedbackChecksItsFieldsThenPostsTheForm() throws Exception {
        UserActivity user = StoryScreensTest.open(null);
        StoryScreensTest.tap(settingsRow(user, R.id.support));
        shadowOf(Looper.getMainLooper()).idle();
        FeedbackFragment feedback = (FeedbackFragment) shown(user);
        assertEquals(user.getString(R.string.title_support), feedback.title.getText().toString());
        // A free user's mail to support says nothing of premium.
        StoryScreensTest.tap(feedback.supportEmail);
        Intent mail = started(user).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("Support NYMF Android 1.5.4 (28) ", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        View send = feedback.getView().findViewById(R.id.send);

        // The email is checked first, so an empty form and a malformed address with valid text
        // both give the need-email toast. Only a valid address with the short, space-padded text
        // reaches the need-text toast. No form is sent for any of them, as server.feedback stays
        // empty.
        StoryScreensTest.tap(send);
        assertEquals(user.getString(R.string.feedback_need_email), ShadowToast.getTextOfLatestToast());
        feedback.edtEmail.setText("not-an-email");
        feedback.edtText.setText("The app works well.");
        StoryScreensTest.tap(send);
        assertEquals(user.getString(R.string.feedback_need_email), ShadowToast.getTextOfLatestToast());
        feedback.edtEmail.setText("user@mail.example");
        feedback.edtText.setText("  short ");
        StoryScreensTest.tap(send);
        assertEquals(user.getString(R.string.feedback_need_text), ShadowToast.getTextOfLatestToast());
        assertTrue(server.feedback.isEmpty());

        feedback.edtText.setText("The app works well.");
        StoryScreensTest.tap(send);
        // The posted form carries the email, the message and a type of support. After the success
        // toast, the screen closes back to SettingsFragment.
        await(() -> !server.feedback.isEmpty());
        Map<String, String> form = server.feedback.get(0);
        assertEquals("user@mail.example", form.get("email"));
        assertEquals("The app works well.", form.get("message"));
        assertEquals("support", form.get("type"));
        await(() -> user.getString(R.string.sent_success).equals(ShadowToast.getTextOfLatestToast()));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(user) instanceof SettingsFragment);
    }

    @Test
    public void feedbackWithoutTheServerSaysItWasNotSent() throws Exception {
        UserActivity user = StoryScreensTest.open(null);
        StoryScreensTest.tap(settingsRow(user, R.id.support));
        shadowOf(Looper.getMainLooper()).idle();
        FeedbackFragment feedback = (FeedbackFragment) shown(user);
        // The server is stopped only after the screen has opened, so the failure comes from the
        // send itself. Either failure toast is accepted, and the feedback screen must stay shown.
        server.stop();
        feedback.edtEmail.setText("user@mail.example");
        feedback.edtText.setText("The app works well.");
        StoryScreensTest.tap(feedback.getView().findViewById(R.id.send));
        await(() -> user.getString(R.string.text_no_internet).equals(ShadowToast.getTextOfLatestToast())
                || user.getString(R.string.text_support_not_created).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(shown(user) instanceof FeedbackFragment);
    }

    @Test
    public void billingSettingsRestoreAndManageTheSubscription() throws Exception {
        UserActivity user = StoryScreensTest.open(null);
        StoryScreensTest.tap(settingsRow(user, R.id.subscriptions));
        shadowOf(Looper.getMainLooper()).idle();
        SettingsBillingFragment billing = (SettingsBillingFragment) shown(user);

        // Managing subscriptions starts an intent whose data is the store's subscriptions page.
        StoryScreensTest.tap(billing.getView().findViewById(R.id.manageSubscriptions));
        assertEquals("https://play.google.com/store/account/subscriptions", started(user).getDataString());

        await(() -> billing.billing.connectPlayStore() == false);
        // The restore tap ends in the no-active-subscriptions toast, which may arrive later, so it
        // is polled.
        StoryScreensTest.tap(billing.getView().findViewById(R.id.updateSubscriptionState));
        await(() -> user.getString(R.string.no_active_subscriptions).equals(ShadowToast.getTextOfLatestToast()));

        // The about-device text starts with its device id line. Sending it wraps a message in a
        // chooser whose text is that same text with each \n turned into \r\n.
        StoryScreensTest.tap(billing.getView().findViewById(R.id.aboutDevice));
        SettingsAboutDeviceFragment device = (SettingsAboutDeviceFragment) shown(user);
        assertTrue(device.text.getText().toString().startsWith("Device ID:"));
        StoryScreensTest.tap(device.getView().findViewById(R.id.send));
        Intent mail = started(user);
        assertEquals(Intent.ACTION_CHOOSER, mail.getAction());
        Intent message = mail.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(device.text.getText().toString().replace("\n", "\r\n"), message.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void notificationScreenFromALinkAndFromANotificationsExtras() throws Exception {
        // Query parameters are URL-decoded before display, so New%20photos shows as "New photos"
        // and the encoded buttonLink becomes the plain URL the button opens.
        UserActivity user = StoryScreensTest.open("nymf://notification?title=Hello&body=New%20photos&buttonLink=https%3A%2F%2Fnews.example%2F1&buttonTitle=Look");
        NotificationFragment screen = (NotificationFragment) shown(user);
        assertEquals("Hello", screen.title.getText().toString());
        assertEquals("New photos", screen.text.getText().toString());
        assertEquals("Look", screen.button.getText().toString());
        StoryScreensTest.tap(screen.button);
        assertEquals("https://news.example/1", started(user).getDataString());

        // Extras with showScreen set to the string "true" open the same screen from a
        // notification's data. With no buttonLink or buttonTitle extra, the button is hidden.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserActivity.class)
                .putExtra("showScreen", "true").putExtra("title", "Sale").putExtra("body", "Half price");
        UserActivity fromPush = Robolectric.buildActivity(UserActivity.class, intent).setup().get();
        await(() -> shown(fromPush) != null);
        NotificationFragment pushed = (NotificationFragment) shown(fromPush);
        assertEquals("Sale", pushed.title.getText().toString());
        assertEquals(View.GONE, pushed.button.getVisibility());
    }
}
