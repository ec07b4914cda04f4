/*
 * Handles the first stage of a two-step purchase query: it adds the batch it receives to the
 * shared set, then asks the billing client whether subscriptions are supported. If they are, it
 * queries subscription purchases and passes the same set to InAppPurchasesListener, which
 * publishes, disburses and calls back. Otherwise it does those three steps itself with what it
 * has. A disconnected service also schedules a reconnect.
 */
package app.billing

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.QueryPurchasesParams
import androidx.core.util.Consumer

internal class SubsPurchasesListener(
    private val purchases: HashSet<Purchase>,
    private val billing: BillingRepository,
    private val callback: Consumer<in HashSet<Purchase>>?
) : PurchasesResponseListener {


    override fun onQueryPurchasesResponse(billingResult: BillingResult, purchaseList: List<Purchase>) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            purchases.addAll(purchaseList)
            val onServiceRequested: BillingResult =
                billing.playStoreBillingClient.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS)

            // SERVICE_DISCONNECTED schedules a reconnect and then still reaches the else branch
            // below, so the purchases gathered so far are published anyway.
            when (onServiceRequested.responseCode) {
                BillingClient.BillingResponseCode.SERVICE_DISCONNECTED -> {
                    billing.scheduleReconnect()
                }
            }

            when (onServiceRequested.responseCode) {
                BillingClient.BillingResponseCode.OK -> {
                    val subsParams = QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build()
                    billing.playStoreBillingClient.queryPurchasesAsync(subsParams, InAppPurchasesListener(purchases, billing, callback))
                }

                else -> {
                    billing.purchases = purchases.toList()
                    billing.disburseEntitlements(purchases)
                    callback?.accept(purchases)
                }
            }
        }
    }
}
