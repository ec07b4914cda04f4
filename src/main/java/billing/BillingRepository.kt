package billing

import com.android.billingclient.api.SkuDetails
import app.room.LiveData

/**
 * Interface to the repository of sku details and entitlements.
 */
interface BillingRepository {

    object SkuDetailsMapper {

        /**
         * Update the details of a given product
         * @param skuDetails [SkuDetails] entity as obtained by querying Play Billing
         */
        fun augmentSkuDetails(
                billingRepository: BillingRepository,
                skuDetails: SkuDetails
        ) {
            // The product id read here is the key used to find any stored entry.
            val sku = skuDetails.b.optString("productId")
            val augmentedDetails = billingRepository.getAugmentedSkuDetails(sku)
            // keep the stored canPurchase flag when details already exist
            val canPurchase = augmentedDetails?.canPurchase ?: true
            val json = skuDetails.toString()
            // Apart from canPurchase, every field is taken fresh from skuDetails on each call.
            val emitEvent = AugmentedSkuDetails(
                    canPurchase,
                    skuDetails.b.optString("productId"),
                    skuDetails.a(),
                    skuDetails.b.optString("price"),
                    skuDetails.b.optString("title"),
                    skuDetails.b.optString("description"),
                    json.substring(12)
            )
            // A new object is emitted on every call, even when no field changed.
            billingRepository.emit(emitEvent)
        }
    }

    val purchasesFlow: LiveData<*>

    fun updateEntitlement(sku: String, isEntitled: Boolean)

    fun emit(emitEvent: AugmentedSkuDetails)

    val skuDetailsFlow: LiveData<*>

    fun getSkuDetailsFor(it: SkuDetails): SkuDetails

    /**
     * Returns the stored AugmentedSkuDetails for a given sku, if any.
     */
    fun getAugmentedSkuDetails(it: String): AugmentedSkuDetails?
}
