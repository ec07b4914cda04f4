package billing

import com.android.billingclient.api.Purchase

/**
 * Unique tuples of Play Purchase objects to aid in filtering for uniqueness.
 */
class PurchaseWrapper(data: Purchase) {

    val purchase: Purchase

    /**
     * Equality follows the wrapped purchase, so two wrappers of equal purchases count as one in a
     * set.
     */
    override fun equals(other: Any?): Boolean {
        return when (other) {
            is PurchaseWrapper -> purchase == other.purchase
            is Purchase -> purchase == other
            else -> false
        }
    }

    /**
     * Delegates to purchase so that the wrapper hashes just as its Purchase does.
     */
    override fun hashCode(): Int {
        return purchase.hashCode()
    }

    init {
        purchase = data
        val key = data.originalJson
        val sku = data.skus[0]
    }
}
