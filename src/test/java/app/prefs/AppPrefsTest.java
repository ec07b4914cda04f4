/*
 * Robolectric tests that write values through AppPrefs, SubscriptionTokens and TimePrefs and read
 * them back from the application's preferences. Each test expects fresh storage: no premium flag,
 * no favourites, default story settings and no timestamps.
 */
package app.prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.gson.Gson;
import com.zendania.android.model.stories.StorySettingsModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import subscription.SubscriptionTokens;

/**
 * The stored state the jobs read back: premium flag, tokens, favourites, story settings, event times.
 */
@RunWith(RobolectricTestRunner.class)
public class AppPrefsTest {
    /**
     * The Robolectric application, whose preferences all the helpers here read and write.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void premiumFlagAndTokensRoundTrip() {
        assertFalse(AppPrefs.isPro(context));
        AppPrefs.setPro(context, true);
        assertTrue(AppPrefs.isPro(context));

        // The first read creates the device token, and later reads must return the same value.
        String device = AppPrefs.getDeviceToken(context);
        assertFalse(device.isEmpty());
        assertEquals(device, AppPrefs.getDeviceToken(context));

        // Before anything is saved, the subscription token reads as "", not null.
        assertEquals("", SubscriptionTokens.getToken(context));
        AppPrefs.saveSubsToken(context, "subs-1");
        assertEquals("subs-1", SubscriptionTokens.getToken(context));
    }

    @Test
    public void favouritesKeepTheirOrderAndPhotosStayApartFromPosts() {
        assertTrue(AppPrefs.getFavorites(context).isEmpty());
        // The order 7, 3 is kept rather than sorted.
        AppPrefs.setFavorites(context, List.of(7, 3));
        // Favourite posts are stored apart, so setting them leaves the photo favourites as they
        // were.
        AppPrefs.setFavoritePosts(context, List.of(11));
        assertEquals(List.of(7, 3), AppPrefs.getFavorites(context));
        assertEquals(List.of(11), AppPrefs.getFavoritePosts(context));
    }

    @Test
    public void storySettingsSavedByTheDialogAreReadBack() {
        // With nothing stored, the defaults are returned.
        assertEquals(StorySettingsModel.createDefault(), AppPrefs.getStorySettings(context));
        StorySettingsModel settings = StorySettingsModel.createDefault();
        // A changed scale makes these settings differ from the defaults.
        settings.setScale(StorySettingsModel.SCALE_FIT);
        // The settings dialog writes them itself, as JSON under "story_settings".
        context.getSharedPreferences("data.com.nymf.android", Context.MODE_PRIVATE).edit()
                .putString("story_settings", new Gson().toJson(settings)).apply();
        assertEquals(StorySettingsModel.SCALE_FIT, AppPrefs.getStorySettings(context).getScale());
        // The read-back value differs from the default, so equality covers the scale.
        assertNotEquals(StorySettingsModel.createDefault(), AppPrefs.getStorySettings(context));
    }

    @Test
    public void timestampIsKeptPerEvent() {
        assertFalse(TimePrefs.hasTimestamp(context, "syncPurchaseToken"));
        long before = System.currentTimeMillis();
        TimePrefs.saveTimestamp(context, "syncPurchaseToken");
        assertTrue(TimePrefs.hasTimestamp(context, "syncPurchaseToken"));
        assertTrue(TimePrefs.getTimestamp(context, "syncPurchaseToken") >= before);
        // An event that was never saved reads as 0.
        assertEquals(0L, TimePrefs.getTimestamp(context, "15EVENT_STORY_HINT_SHOWED"));
    }
}
