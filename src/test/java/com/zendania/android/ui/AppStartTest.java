/*
 * Launches the app's activities under Robolectric against a local ApiServer and checks the path
 * from SplashActivity through IntroActivity to UserActivity, the bottom navigation tabs, back
 * handling and deep links. The static helpers startStandIns, stopStandIns, await and shown are
 * shared with the other screen tests. The server address is published through the api.host
 * property before any activity is built, and it is reset, together with billing, after each test.
 * The BehindSignatureCheck shadow lets the activities be built here. await keeps idling the main
 * looper while it polls, because results arrive from other threads.
 */
package com.zendania.android.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.android.vending.billing.InAppBillingService;
import com.zendania.android.R;
import com.zendania.android.billing.PlayBilling;
import com.zendania.android.ui.fragment.LibraryFragment;
import com.zendania.android.ui.fragment.ModelsFragment;
import com.zendania.android.ui.fragment.PhotoGalleryFragment;
import com.zendania.android.ui.fragment.PhotoPagerFragment;
import com.zendania.android.ui.fragment.PostFragment;
import com.zendania.android.ui.fragment.StoriesFragment;
import com.zendania.android.ui.fragment.settings.SettingsFragment;
import com.zendania.android.ui.fragment.subscription.SubscriptionFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import app.ui.BehindSignatureCheck;
import server.ApiServer;

/** The start from the launcher, through the splash and the intro, to UserActivity and its tabs. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = BehindSignatureCheck.class)
public class AppStartTest {
    /**
     * Each test gets its own server: setUp creates it and tearDown stops it.
     */
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = startStandIns();
    }

    /** Starts the stand-in API server, points the app at it, and installs the unpaid billing stand-in. */
    public static ApiServer startStandIns() throws IOException {
        // Port 0 lets the server take any free port, and apiUrl() then reports the real address,
        // which is published as api.host before any activity reads it.
        ApiServer server = ApiServer.start(0);
        System.setProperty("api.host", server.apiUrl());
        // reset() runs before install() so that billing state from an earlier test cannot leak
        // into this one.
        PlayBilling.reset();
        PlayBilling.install(RuntimeEnvironment.getApplication(), new InAppBillingService());
        return server;
    }

    /** Points the app back at a closed port, stops the server and forgets the billing state. */
    public static void stopStandIns(ApiServer server) {
        // The property is changed before the server stops, so a request made after the test cannot
        // reach a server that a later test starts.
        System.setProperty("api.host", "http://127.0.0.1:9/api/");
        server.stop();
        PlayBilling.reset();
    }

    @After
    public void tearDown() {
        stopStandIns(server);
    }

    /** Runs the main looper until the condition holds (requests and the billing database run on other threads). */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // Polls at most 600 times with a 10 ms sleep each, about six seconds plus looper work.
        // Every round idles the main looper so that callbacks posted by background work get to
        // run.
        for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The condition is checked once more after the loop, so one that became true on the last
        // round passes and one still false fails with 'timed out'.
        assertTrue("timed out", condition.getAsBoolean());
    }

    public static Fragment shown(UserActivity activity) {
        // Returns the fragment in the R.id.content container, or null while none has been added
        // yet, which is why callers await a non-null value first.
        return activity.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    @Test
    public void firstStartGoesThroughTheIntroToThePhotoTab() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash screen only starts the next activity, and Robolectric does not launch it. The
        // test takes that Intent and builds IntroActivity from it itself.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(IntroActivity.class.getName(), next.getComponent().getClassName());

        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // After the intro's next button is clicked, UserActivity is built directly rather than
        // from a captured Intent.
        intro.findViewById(R.id.next).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        ActivityController<UserActivity> controller = Robolectric.buildActivity(UserActivity.class).setup();
        UserActivity user = controller.get();
        await(() -> shown(user) != null);
        assertEquals("PhotoGalleryFragment", shown(user).getClass().getSimpleName());
        PhotoGalleryFragment gallery = (PhotoGalleryFragment) shown(user);
        // The gallery's adapter is filled from the server later, so the test waits until it exists
        // and holds items.
        await(() -> gallery.adapter != null && !gallery.adapter.isEmpty());
    }

    @Test
    public void eachTabOpensItsScreen() throws Exception {
        UserActivity user = Robolectric.buildActivity(UserActivity.class).setup().get();
        await(() -> shown(user) != null);
        // tabs and screens are parallel arrays, so selecting tabs[i] must show screens[i]. The
        // photo tab comes last, which also covers switching back to it from another tab.
        int[] tabs = {R.id.posts, R.id.stories, R.id.models, R.id.settings, R.id.photo};
        Class<?>[] screens = {LibraryFragment.class, StoriesFragment.class, ModelsFragment.class, SettingsFragment.class,
                PhotoGalleryFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            user.bottomNavigation.setSelectedItemId(tabs[i]);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(screens[i], shown(user).getClass());
        }
    }

    @Test
    public void backFromATabGoesToThePhotoTabThenCloses() throws Exception {
        UserActivity user = Robolectric.buildActivity(UserActivity.class).setup().get();
        await(() -> shown(user) != null);
        user.bottomNavigation.setSelectedItemId(R.id.models);
        shadowOf(Looper.getMainLooper()).idle();
        // The first back press from a non-photo tab returns to the photo tab and selects it in the
        // navigation. The second, from the photo tab, finishes the activity.
        user.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PhotoGalleryFragment.class, shown(user).getClass());
        assertEquals(R.id.photo, user.bottomNavigation.getSelectedItemId());
        user.onBackPressed();
        assertTrue(user.isFinishing());
    }

    private static Fragment openLink(String link) throws Exception {
        // Each call builds a new UserActivity from an ACTION_VIEW intent for the link and returns
        // the first fragment it shows.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        UserActivity user = Robolectric.buildActivity(UserActivity.class, intent).setup().get();
        await(() -> shown(user) != null);
        return shown(user);
    }

    @Test
    public void deepLinksOpenTheirScreens() throws Exception {
        Fragment photo = openLink("nymf://photo/2");
        assertEquals(PhotoPagerFragment.class, photo.getClass());
        assertEquals(PostFragment.class, openLink("nymf://post/1").getClass());
        assertEquals(StoriesFragment.class, openLink("nymf://story").getClass());
        assertTrue(openLink("nymf://buy_premium") instanceof SubscriptionFragment);
        // A link with an unknown host falls back to the photo gallery.
        assertEquals(PhotoGalleryFragment.class, openLink("nymf://nowhere").getClass());
    }
}
