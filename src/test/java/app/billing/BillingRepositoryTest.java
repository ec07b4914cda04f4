/*
 * Robolectric tests of the billing repository as PhotoEditorViewModel uses it. Each test installs
 * a billing service through PlayBilling before it builds the view model, because the constructor
 * connects to it. Results come from background work, so the tests poll with waitFor, which sleeps
 * and then drains the main looper until a condition holds.
 */
package app.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.android.billingclient.api.Purchase;
import com.android.vending.billing.InAppBillingService;
import com.zendania.android.billing.PlayBilling;
import com.zendania.android.billing.localdb.Premium;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

import billing.AugmentedSkuDetails;
import purchases.BillingHolder;
import viewmodel.PhotoEditorViewModel;

@RunWith(RobolectricTestRunner.class)
public class BillingRepositoryTest {
    /**
     * The subscription product that is installed, looked up by price and expected among the
     * purchases.
     */
    private static final String MONTHLY = "com.zendania.android.premium_monthly";

    private Application app;

    @Before
    public void setUp() {
        // Clears any service a previous test installed, so every test starts from its own install.
        PlayBilling.reset();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        PlayBilling.reset();
    }

    @Test
    public void newUserStaysUnpaid() {
        // A service with no purchases stands for a new user.
        PlayBilling.install(app, new InAppBillingService());
        PhotoEditorViewModel model = new PhotoEditorViewModel(app);
        List<Premium> statuses = new ArrayList<>();
        // Every status the LiveData emits is recorded in order.
        model.subscriptionStatus.observeForever(statuses::add);
        // An empty observer keeps the product list active so that it receives values.
        model.premiumState.observeForever(list -> { });
        BillingRepository repository = BillingRepository.Companion.getInstance(app);

        // Waits for three things: the purchases have been queried, a status was emitted and the
        // monthly price is known.
        waitFor(() -> repository.purchases != null && !statuses.isEmpty() && price(model, MONTHLY) != null);

        assertTrue(repository.purchases.isEmpty());
        assertEquals("$4.99", price(model, MONTHLY));
        // One more settle lets any late emission arrive before the test checks that the status is
        // still null.
        settle();
        assertNull(model.subscriptionStatus.getValue());
    }

    @Test
    public void ownedSubscriptionMakesPremium() {
        // This service reports that the monthly subscription is owned.
        PlayBilling.install(app, new PlayBilling.Paid(MONTHLY));
        PhotoEditorViewModel model = new PhotoEditorViewModel(app);
        model.subscriptionStatus.observeForever(status -> { });

        waitFor(() -> model.subscriptionStatus.getValue() != null);

        assertTrue(model.subscriptionStatus.getValue().getEntitled());
        // The owned purchase also reaches the shared BillingHolder state, with the monthly product
        // first.
        assertEquals(MONTHLY, BillingHolder.state.purchases.get(0).getProducts().get(0));
    }

    @Test
    public void restorePurchasesReadsOwnedPurchases() {
        PlayBilling.install(app, new PlayBilling.Paid(MONTHLY));
        new PhotoEditorViewModel(app);
        BillingRepository repository = BillingRepository.Companion.getInstance(app);
        // The client has to be ready first, so that connectPlayStore below returns false instead
        // of starting a new connection.
        waitFor(() -> repository.playStoreBillingClient.isReady());

        // SettingsBillingFragment's "update subscription state": a connected client queries the purchases
        assertFalse(repository.connectPlayStore());
        Set<Purchase> restored = new HashSet<>();
        List<Boolean> called = new ArrayList<>();
        // The callback runs after later settles; the called list is what tells waitFor it has run.
        repository.queryPurchasesAsync(purchases -> {
            restored.addAll(purchases);
            called.add(true);
        });
        waitFor(() -> !called.isEmpty());

        assertEquals(1, restored.size());
        assertEquals(MONTHLY, restored.iterator().next().getProducts().get(0));
    }

    /**
     * Returns null while the list is unset or lacks the product, which is what the waitFor
     * conditions wait on.
     */
    private static String price(PhotoEditorViewModel model, String sku) {
        List<AugmentedSkuDetails> list = model.premiumState.getValue();
        if (list != null) {
            for (AugmentedSkuDetails details : list) {
                if (details.sku.equals(sku)) {
                    return details.price;
                }
            }
        }
        return null;
    }

    private static void waitFor(BooleanSupplier condition) {
        // The deadline is ten seconds; fail throws and ends the test.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            settle();
        }
    }

    // Lets the background work (billing client, database) finish and its results reach the main thread
    private static void settle() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        // Runs every task queued on the main looper, which Robolectric holds until idle is called.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
