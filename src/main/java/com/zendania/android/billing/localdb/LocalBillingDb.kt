package com.zendania.android.billing.localdb

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import billing.AugmentedSkuDetails

/**
 * The local cache of billing data: product details, purchases and entitlements.
 */
@Database(
    entities = [AugmentedSkuDetails::class, CachedPurchase::class, Premium::class, Photo360::class],
    version = 1,
    exportSchema = false
)
abstract class LocalBillingDb : RoomDatabase() {
    abstract val photo360Dao: AugmentedSkuDetailsDao
    abstract val purchaseDao: EntitlementsDao
    abstract val premiumStatusDao: PurchaseDao

    companion object {
        @Volatile
        private var instance: LocalBillingDb? = null

        fun getInstance(context: Context): LocalBillingDb =
            instance ?: synchronized(this) {
                instance ?: Room.databaseBuilder(context.applicationContext, LocalBillingDb::class.java, "purchase_db")
                    // The data is a cache of what Play holds, so it may be dropped
                    .fallbackToDestructiveMigration()
                    .build().also { instance = it }
            }
    }
}
