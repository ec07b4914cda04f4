package com.zendania.android.billing.localdb

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * What the user owns, kept in the local billing database. Each kind has a table of its own that
 * holds a single row (id 1).
 */
abstract class Entitlement {
    @PrimaryKey
    var id: Int = 1
}

/**
 * The premium subscription status: entitled while a premium subscription is owned.
 */
@Entity(tableName = "premium_status")
data class Premium(val entitled: Boolean) : Entitlement()

/**
 * The 360 photos bought, one-time purchases that add up.
 */
@Entity(tableName = "photo360")
data class Photo360(val photo360Id: Int) : Entitlement()
