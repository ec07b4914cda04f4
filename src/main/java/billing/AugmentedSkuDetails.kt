package billing

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Play Billing detail fields plus the locally kept canPurchase flag. Being a data class, equality
 * compares every field.
 */
@Entity
data class AugmentedSkuDetails(
        /**
         * The ability to query and buy a sku.
         */
        @JvmField val canPurchase: Boolean,
        /**
         * The unique SKU that refers to the product.
         */
        @PrimaryKey @JvmField val sku: String,
        /**
         * The type of purchase.
         */
        @JvmField val type: String?,
        /**
         * The price of the item.
         */
        @JvmField val price: String?,
        /**
         * The title of the item.
         */
        @JvmField val title: String?,
        /**
         * The description of the item.
         */
        @JvmField val description: String?,
        /**
         * The json representation of the sku details.
         */
        @JvmField val originalJson: String?
)
