/*
 * Reads and writes cached product details in the AugmentedSkuDetails table, keyed by sku. The type
 * queries return LiveData that Room re-runs on each change to the table. insertOrUpdate merges
 * fresh Play details with the canPurchase flag already stored.
 */
package com.zendania.android.billing.localdb

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import billing.AugmentedSkuDetails
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.SkuDetails

/**
 * The cached product details, with the locally kept canPurchase flag.
 */
@Dao
interface AugmentedSkuDetailsDao {
    @Query("SELECT * FROM AugmentedSkuDetails WHERE type = :type")
    fun getSkuDetailsOfType(type: String): LiveData<List<AugmentedSkuDetails>>

    fun getSubscriptionSkuDetails(): LiveData<List<AugmentedSkuDetails>> =
        getSkuDetailsOfType(BillingClient.SkuType.SUBS)

    fun getInAppSkuDetails(): LiveData<List<AugmentedSkuDetails>> =
        getSkuDetailsOfType(BillingClient.SkuType.INAPP)

    @Query("SELECT * FROM AugmentedSkuDetails WHERE sku = :sku")
    fun getBySku(sku: String): AugmentedSkuDetails?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(augmentedSkuDetails: AugmentedSkuDetails)

    /**
     * This changes only an existing row; for an sku not yet cached, nothing changes.
     */
    @Query("UPDATE AugmentedSkuDetails SET canPurchase = :canPurchase WHERE sku = :sku")
    fun updateCanPurchase(sku: String, canPurchase: Boolean)

    /**
     * Stores the details Play returned, keeping the stored canPurchase flag when the product is
     * already cached.
     */
    @Transaction
    fun insertOrUpdate(skuDetails: SkuDetails) {
        // A product seen for the first time defaults to purchasable, and one cached with false
        // stays false after new details arrive.
        val canPurchase = getBySku(skuDetails.sku)?.canPurchase ?: true
        insert(
            AugmentedSkuDetails(
                canPurchase, skuDetails.sku, skuDetails.type, skuDetails.price,
                skuDetails.title, skuDetails.description, skuDetails.originalJson
            )
        )
    }
}
