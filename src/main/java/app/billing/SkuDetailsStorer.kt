package app.billing

import com.android.billingclient.api.SkuDetails
import kotlinx.coroutines.CoroutineScope

/**
 * Stores the details of one product in the local cache (run by SkuDetailsResponseListener).
 */
internal class SkuDetailsStorer(
    private val billing: BillingRepository,
    private val skuDetails: SkuDetails
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        billing.localCacheBillingClient.photo360Dao.insertOrUpdate(skuDetails)
    }
}
