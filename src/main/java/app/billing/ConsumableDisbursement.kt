package app.billing

import com.android.billingclient.api.Purchase
import kotlinx.coroutines.CoroutineScope

/**
 * Grants the entitlement of a consumed purchase (run by PurchaseConsumeListener).
 */
internal class ConsumableDisbursement(
    private val purchase: Purchase,
    private val billing: BillingRepository
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        billing.disburseConsumableEntitlements(purchase)
    }
}
