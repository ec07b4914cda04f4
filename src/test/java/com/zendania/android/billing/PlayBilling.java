package com.zendania.android.billing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;

import com.android.vending.billing.InAppBillingService;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;

import app.billing.BillingRepository;
import com.zendania.android.billing.localdb.LocalBillingDb;
import purchases.BillingHolder;

/**
 * Registers the Play billing stand-in (stubs/) under Robolectric as the Play Store's billing
 * service, the one the billing library resolves and binds to. Tests and the start code call it.
 */
public final class PlayBilling {
    private PlayBilling() {
    }

    public static void install(Application application, InAppBillingService service) {
        Intent intent = new Intent(InAppBillingService.BIND_ACTION).setPackage(InAppBillingService.PACKAGE);
        ComponentName component = new ComponentName(InAppBillingService.PACKAGE, InAppBillingService.class.getName());
        ResolveInfo resolveInfo = new ResolveInfo();
        resolveInfo.serviceInfo = new ServiceInfo();
        resolveInfo.serviceInfo.packageName = component.getPackageName();
        resolveInfo.serviceInfo.name = component.getClassName();
        shadowOf(application.getPackageManager()).addResolveInfoForIntent(intent, resolveInfo);
        shadowOf(application).setComponentNameAndServiceForBindService(component, service.onBind(intent));
    }

    /**
     * Empties the billing database, and forgets the billing repository and database, process singletons that would otherwise outlive a test's
     * application.
     */
    public static void reset() {
        // Robolectric keeps a database's rows by name from test to test: a paid test's entitlement would
        // make the next test's start pro.
        Application application = RuntimeEnvironment.getApplication();
        Thread clear = new Thread(() -> {
            LocalBillingDb db = LocalBillingDb.Companion.getInstance(application);
            db.clearAllTables();
            db.close();
        });
        clear.start();
        try {
            clear.join();
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        try {
            for (Class<?> type : new Class<?>[] {BillingRepository.class, LocalBillingDb.class}) {
                Field field = type.getDeclaredField("instance");
                field.setAccessible(true);
                field.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        BillingHolder.state = null;
    }

    /**
     * The stand-in for an account that owns a subscription: the only way to make it answer paid,
     * for tests.
     */
    public static final class Paid extends InAppBillingService {
        public final String sku;
        public final String purchaseJson;

        public Paid(String sku) {
            this.sku = sku;
            this.purchaseJson = "{\"orderId\":\"GPA.0000-0000-0000-00001\",\"packageName\":\"com.zendania.android\","
                    + "\"productId\":\"" + sku + "\",\"purchaseTime\":" + System.currentTimeMillis() + ",\"purchaseState\":0,"
                    + "\"purchaseToken\":\"token-" + sku + "\",\"acknowledged\":true,\"autoRenewing\":true}";
        }

        @Override
        protected List<String> ownedPurchases(String type) {
            return "subs".equals(type) ? Collections.singletonList(purchaseJson) : Collections.<String>emptyList();
        }
    }
}
