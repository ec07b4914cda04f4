package purchases;

import app.billing.BillingRepository;

/**
 * Holds the billing repository once it is created, so that the premium sync can read the latest
 * purchases Play reported.
 */
public final class BillingHolder {
    public static volatile BillingRepository state;

    private BillingHolder() {
    }
}
