package app.billing

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.SkuDetails
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Receives SKU detail query results and, on an OK result, stores each SkuDetails entry through a
 * separate SkuDetailsStorer coroutine on the IO dispatcher.
 */
internal class SkuDetailsResponseListener(
    private val billing: BillingRepository
) {
    fun onSkuDetailsResponse(
        billingResult: BillingResult,
        skuDetailsList: ArrayList<SkuDetails>?
    ) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            // A null list is treated as empty, so an OK result without details launches nothing;
            // each SKU gets its own scope and coroutine.
            for (sku in skuDetailsList ?: emptyList()) {
                CoroutineScope(Dispatchers.IO + SupervisorJob()).launch(
                    block = SkuDetailsStorer(
                        billing,
                        sku
                    )
                )
            }
        }
    }
}
