/*
 * Consume callback tied to one purchase: after an OK result it starts a ConsumableDisbursement
 * coroutine for that purchase on the IO dispatcher; a consume that does not return OK grants
 * nothing.
 */
package app.billing

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

internal class PurchaseConsumeListener(
    private val billing: BillingRepository,
    private val purchase: Purchase
) : ConsumeResponseListener {
    override fun onConsumeResponse(billingResult: BillingResult, purchaseToken: String) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {

            // The disbursement runs in its own IO scope rather than on the thread that delivers
            // the billing callback.
            CoroutineScope(Dispatchers.IO + SupervisorJob()).launch(
                block = ConsumableDisbursement(purchase, billing)
            )
        }
    }
}
