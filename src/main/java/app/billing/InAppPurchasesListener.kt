/*
 * Handles a purchase query response: on OK it merges the results into the shared set, stores a
 * list copy on the repository, disburses entitlements and hands the set to the optional callback;
 * any other code does nothing.
 */
package app.billing

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import androidx.core.util.Consumer

internal class InAppPurchasesListener constructor(
    private val purchases: HashSet<Purchase>,
    private val billing: BillingRepository,
    private val callback: Consumer<in HashSet<Purchase>>?
) : PurchasesResponseListener {
    override fun onQueryPurchasesResponse(billingResult: BillingResult, purchaseList: List<Purchase>) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            // The set may already hold purchases from an earlier query (SubsPurchasesListener
            // passes its own set here), and those are kept.
            purchases.addAll(purchaseList)
            billing.purchases = purchases.toList()
            billing.disburseEntitlements(purchases)

            callback?.accept(purchases)
        }
    }
}
