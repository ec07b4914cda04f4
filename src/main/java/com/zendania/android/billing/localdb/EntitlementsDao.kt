/*
 * Stores the single-row premium_status and photo360 tables and exposes each as LiveData. The
 * vararg insert and update dispatch each entitlement by subclass inside one transaction, so
 * several entitlements commit together; an Entitlement of any other subclass is skipped.
 */
package com.zendania.android.billing.localdb

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update

/**
 * Reads and writes the entitlements: the premium status and the 360 photos.
 */
@Dao
interface EntitlementsDao {
    /**
     * REPLACE with the fixed id 1 overwrites the single stored row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(premium: Premium)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(photo360: Photo360)

    @Update
    fun update(premium: Premium)

    @Update
    fun update(photo360: Photo360)

    @Delete
    fun delete(premium: Premium)

    @Delete
    fun delete(photo360: Photo360)

    /**
     * This clears only premium_status; the photo360 row stays.
     */
    @Query("DELETE FROM premium_status")
    fun deleteAll()

    @Query("SELECT * FROM premium_status LIMIT 1")
    fun getPremiumStatus(): LiveData<Premium>

    @Query("SELECT * FROM photo360 LIMIT 1")
    fun getGasTank(): LiveData<Photo360>

    @Transaction
    fun insert(vararg entitlements: Entitlement) {
        entitlements.forEach {
            when (it) {
                is Premium -> insert(it)
                is Photo360 -> insert(it)
            }
        }
    }

    @Transaction
    fun update(vararg entitlements: Entitlement) {
        entitlements.forEach {
            when (it) {
                is Premium -> update(it)
                is Photo360 -> update(it)
            }
        }
    }
}
