package com.zendania.android.ui.fragment.subscription;

import static com.zendania.android.ui.AppStartTest.await;
import static com.zendania.android.ui.AppStartTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import butterknife.internal.DebouncingOnClickListener;

import com.android.vending.billing.InAppBillingService;
import com.zendania.android.R;
import com.zendania.android.billing.PlayBilling;
import com.zendania.android.ui.SplashActivity;
import com.zendania.android.ui.UserActivity;
import com.zendania.android.ui.fragment.AboutPremiumFragment;
import com.zendania.android.ui.fragment.PhotoGalleryFragment;
import com.zendania.android.ui.view.PremiumTopView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import app.billing.BillingRepository;
import app.prefs.AppPrefs;
import app.prefs.TimePrefs;
import app.premium.ui.Subscription11VideoThreeFragment;
import app.ui.BehindSignatureCheck;
import config.RemoteConfig;
import com.zendania.android.ui.AppStartTest;
import server.ApiServer;

/** J23 and the premium state: the start's subscription sync, the subscription screens, their prices and purchase. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = BehindSignatureCheck.class)
public class SubscriptionScreensTest {
    private static final String MONTHLY = "com.zendania.android.premium_monthly";

    private ApiServer server;
    private Application app;
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = ApiServer.start(0);
        System.setProperty("api.host", server.apiUrl());
        PlayBilling.reset();
        app = RuntimeEnvironment.getApplication();
        TimePrefs.saveTimestamp(app, "15EVENT_INTRODUCTION_ACCEPTED");
        // ButterKnife's click debounce is a static flag that its posted re-enable turns back on; a looper
        // reset between tests can drop that post
        Field debounce = DebouncingOnClickListener.class.getDeclaredField("enabled");
        debounce.setAccessible(true);
        debounce.set(null, true);
    }

    @After
    public void tearDown() {
        // the activities go, so that their premium observers don't outlive the test
        for (ActivityController<?> controller : started) {
            if (!controller.get().isFinishing()) {
                controller.pause().stop().destroy();
            }
        }
        // and the billing client disconnects; stopStandIns empties the billing database, so a later test's start
        // finds no purchase
        BillingRepository.Companion.getInstance(app).playStoreBillingClient.endConnection();
        AppStartTest.stopStandIns(server);
    }

    /** The launcher, then the activity the splash starts. */
    private UserActivity start(Intent launch) {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, launch).setup();
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        ActivityController<UserActivity> user = Robolectric.buildActivity(UserActivity.class, next).setup();
        started.add(splash);
        started.add(user);
        return user.get();
    }

    private Fragment open(String link) throws Exception {
        PlayBilling.install(app, new InAppBillingService());
        ActivityController<UserActivity> controller = Robolectric.buildActivity(UserActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup();
        started.add(controller);
        UserActivity user = controller.get();
        await(() -> shown(user) != null);
        return shown(user);
    }

    @Test
    public void paidAccountBecomesProAtTheStartAndKeepsTheServersToken() throws Exception {
        PlayBilling.install(app, new PlayBilling.Paid(MONTHLY));
        start(new Intent(Intent.ACTION_MAIN));
        await(() -> AppPrefs.isPro(app) && !AppPrefs.getSubsToken(app).isEmpty());
        assertTrue(AppPrefs.getSubsToken(app).startsWith("subs-"));
    }

    @Test
    public void unpaidAccountIsFreeAfterTheStart() throws Exception {
        AppPrefs.setPro(app, true);
        AppPrefs.saveSubsToken(app, "subs-old");
        PlayBilling.install(app, new InAppBillingService());
        UserActivity user = start(new Intent(Intent.ACTION_MAIN));
        await(() -> !AppPrefs.isPro(app) && AppPrefs.getSubsToken(app).isEmpty());
        await(() -> shown(user) instanceof PhotoGalleryFragment);
    }

    /** J23: the photo tab's "get premium" opens the premium screen with the stand-in's prices; a purchase ends unpaid. */
    @Test
    public void premiumScreenShowsPricesAndAPurchaseEndsUnpaid() throws Exception {
        PlayBilling.install(app, new InAppBillingService());
        UserActivity user = start(new Intent(Intent.ACTION_MAIN));
        await(() -> shown(user) instanceof PhotoGalleryFragment);
        ((PhotoGalleryFragment) shown(user)).premiumTopView.findViewById(R.id.getPro).performClick();
        await(() -> shown(user) instanceof Subscription15Fragment);
        Subscription15Fragment screen = (Subscription15Fragment) shown(user);
        // the config's special plans: special_monthly and premium_yearly_ex
        await(() -> screen.priceYearly.getText().length() > 0);
        assertEquals("$2.99", screen.priceMonthly.getText().toString());
        assertEquals("$34.99", screen.priceYearly.getText().toString());

        screen.getPremium.performClick();
        assertEquals(View.VISIBLE, screen.layoutSubscriptionProcessing.getVisibility());
        // the stand-in ends the flow with no purchase: the overlay goes, the app stays free
        await(() -> screen.layoutSubscriptionProcessing.getVisibility() == View.GONE);
        assertFalse(AppPrefs.isPro(app));
        assertSame(screen, shown(user));
    }

    @Test
    public void otherVariantsAndTheSpecialOffers() throws Exception {
        Subscription11Fragment eleven = (Subscription11Fragment) open("nymf://buy_premium/11");
        await(() -> eleven.priceYearly.getText().length() > 0);
        assertEquals("$4.99", eleven.priceMonthly.getText().toString());
        assertEquals("$29.99", eleven.priceYearly.getText().toString());
        assertTrue(open("nymf://buy_premium/13") instanceof Subscription11VideoThreeFragment);

        // special_offer_2 reads its own configuration: the offer's title, and its product's price on the button
        RemoteConfig.getInstance().defaults.put("special_offer_configuration_2", "{\"title\": \"Half price\","
                + " \"productIdentifier\": \"com.zendania.android.special_monthly\","
                + " \"relativeProductIdentifier\": \"com.zendania.android.premium_monthly\","
                + " \"subscribeButtonTitleFormat\": \"Buy for %s\"}");
        SpecialOfferFragment offer = (SpecialOfferFragment) open("nymf://special_offer_2");
        await(() -> offer.premiumSku != null);
        assertEquals("Half price", offer.title.getText().toString());
        assertEquals("Buy for $2.99", offer.getPremium.getText().toString());
        offer.getPremium.performClick();
        await(() -> offer.layoutSubscriptionProcessing.getVisibility() == View.GONE);
        assertFalse(AppPrefs.isPro(app));

        // special_offer has no configuration here: no product, and its button says so
        SpecialOfferFragment bare = (SpecialOfferFragment) open("nymf://special_offer");
        await(() -> bare.augmentedSkuDetailsList != null);
        assertEquals(app.getString(R.string.text_premium_post_setup_error), ShadowToast.getTextOfLatestToast());
        bare.getPremium.performClick();
        assertEquals(app.getString(R.string.text_payment_not_available), ShadowToast.getTextOfLatestToast());
    }

    /** Premium gating: a pro user is sent back from the premium screen; the pro label opens about premium. */
    @Test
    public void proUserSkipsThePremiumScreenAndReadsAboutPremium() throws Exception {
        PlayBilling.install(app, new PlayBilling.Paid(MONTHLY));
        UserActivity user = start(new Intent(Intent.ACTION_MAIN));
        // The sync ends when the server's token is saved; it then shows the photo tab anew, as a pro user's.
        await(() -> !AppPrefs.getSubsToken(app).isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppPrefs.isPro(app));
        PremiumTopView top = ((PhotoGalleryFragment) shown(user)).premiumTopView;
        assertEquals(View.GONE, top.findViewById(R.id.getPro).getVisibility());

        top.findViewById(R.id.getPro).performClick();
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(app.getString(R.string.you_are_already_pro), ShadowToast.getTextOfLatestToast());
        await(() -> shown(user) instanceof PhotoGalleryFragment);

        top = ((PhotoGalleryFragment) shown(user)).premiumTopView;
        top.findViewById(R.id.proLabel).performClick();
        await(() -> shown(user) instanceof AboutPremiumFragment);
        shown(user).getView().findViewById(R.id.button1).performClick();
        assertEquals(Uri.parse("nymf://photo?premium=true"), shadowOf(user).getNextStartedActivity().getData());
    }
}
