/*
 * Acknowledgement callback tied to one purchase: once the Play Store reports OK, the repository
 * grants that purchase's non-consumable entitlement; on any other code nothing is granted.
 */
package app.billing

import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase

internal class PurchaseAcknowledgeListener(
    private val billing: BillingRepository,
    private val purchase: Purchase
) : AcknowledgePurchaseResponseListener {

    override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {

        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            billing.disburseNonConsumableEntitlement(purchase)
        }
    }
}
