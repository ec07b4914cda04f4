package billing

/**
 * Play Billing detail fields plus the locally kept canPurchase flag. Being a data class, equality
 * compares every field.
 */
data class AugmentedSkuDetails(
        /**
         * The ability to query and buy a sku.
         */
        val canPurchase: Boolean,
        /**
         * The unique SKU that refers to the product.
         */
        val sku: String,
        /**
         * The type of purchase.
         */
        val type: String?,
        /**
         * The price of the item.
         */
        val price: String?,
        /**
         * The title of the item.
         */
        val title: String?,
        /**
         * The description of the item.
         */
        val description: String?,
        /**
         * The json representation of the sku details.
         */
        val originalJson: String?
)
