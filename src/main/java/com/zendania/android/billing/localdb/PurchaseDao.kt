/*
 * Caches Play purchases in a Room table keyed by purchase token, keeping each one's original JSON
 * and signature. Each Purchase is turned into one CachedPurchase row.
 */
package com.zendania.android.billing.localdb

import androidx.room.Dao
import androidx.room.Entity
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.PrimaryKey
import androidx.room.Transaction
import com.android.billingclient.api.Purchase

/**
 * A purchase as Play reported it, kept by its token.
 */
@Entity(tableName = "purchase_table")
class CachedPurchase(
    @PrimaryKey val purchaseToken: String,
    val originalJson: String,
    val signature: String
)

/**
 * Keeps the purchases Play reported.
 */
@Dao
interface PurchaseDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(purchase: CachedPurchase)

    /**
     * All inserts share one transaction, so if any of them throws, no purchase from the batch is
     * kept.
     */
    @Transaction
    fun insert(vararg purchases: Purchase) {
        purchases.forEach { insert(CachedPurchase(it.purchaseToken, it.originalJson, it.signature)) }
    }
}
