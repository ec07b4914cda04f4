/*
 * Runnable wrapper that calls connectPlayStore on the billing repository when run.
 */
package app.billing

internal class BillingRefreshTask(private val billing: BillingRepository) : Runnable {
    override fun run() {
        billing.connectPlayStore()
    }
}
