/*
 * Reads and writes the premium_status and photo360 tables through a RoomDatabase, running each
 * write inside a transaction. Inserts bind an entity into an INSERT OR REPLACE statement held by
 * an adapter. Updates and deletes acquire a shared statement, run it and release it. The two
 * LiveData getters pass a LIMIT 1 query to the invalidation tracker, registered against one table
 * name. insertEntitlements routes each entitlement by its runtime type to the matching
 * single-entity insert, nesting those transactions inside its own.
 */
package billing

import d4.SqliteStatement
import app.room.InsertAdapter
import app.room.LiveData
import app.room.RoomDatabase
import app.room.RoomQuery
import app.room.SharedStatement
import app.room.TypedSharedStatement

/**
 *
 * Functions that allow interactions with the Entitlement database.
 */
class EntitlementDaoImpl(val database: RoomDatabase) : EntitlementDao {

    /**
     * Each adapter is built once per DAO and reused by every call; its SQL comes from the
     * createQuery override below.
     */
    val premiumStatusInsertAdapter = PremiumStatusInsertAdapter(database)
    val photo360InsertAdapter = Photo360InsertAdapter(database)

    init {
        PremiumStatusDeleteAdapter(database)
        Photo360DeleteAdapter(database)
        PremiumStatusUpdateAdapter(database)
    }

    val photo360UpdateAdapter = Photo360UpdateAdapter(database)
    val deleteAllPremiumStatusStatement = DeleteAllPremiumStatusStatement(database)

    /**
     * Writes one PremiumStatus, replacing any row with the same id; setTransactionSuccessful is
     * reached only if the insert doesn't throw, and endTransaction runs in either case.
     */
    fun insertPremiumStatus(subscription: PremiumStatus) {
        database.assertNotMainThread()
        database.beginTransaction()
        try {
            premiumStatusInsertAdapter.insert(subscription)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    override fun deletePremiumStatus() {
        database.assertNotMainThread()
        // The statement is acquired before the transaction begins and released only after it ends,
        // so it is returned even when the delete throws.
        val statement = deleteAllPremiumStatusStatement.acquire()
        database.beginTransaction()
        try {
            statement.executeUpdateDelete()
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
            deleteAllPremiumStatusStatement.release(statement)
        }
    }

    /**
     * The inner finally releases the statement before the outer one ends the transaction, so a
     * failed update still returns the statement and never reaches setTransactionSuccessful.
     */
    override fun updatePhoto360(subscription: Photo360) {
        database.assertNotMainThread()
        database.beginTransaction()
        try {
            val adapter = photo360UpdateAdapter
            val statement = adapter.acquire()
            try {
                adapter.bind(statement, subscription)
                statement.executeUpdateDelete()
            } finally {
                adapter.release(statement)
            }
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    override val premiumStatus: LiveData<PremiumStatus>
        get() {
            // The query takes zero arguments, and the resulting LiveData is registered against the
            // premium_status table name.
            val query = RoomQuery.acquire(0, Queries.RETRIEVE_PREMIUM_STATUS)
            return database.invalidationTracker.createLiveData(arrayOf("premium_status"), PremiumStatusQuery(this, query))
        }

    override fun insertPhoto360(subscription: Photo360) {
        database.assertNotMainThread()
        database.beginTransaction()
        try {
            photo360InsertAdapter.insert(subscription)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    /**
     * Inserts  a set of Entitlement in a single transaction, replace if exists.
     * @param entitlements  items to insert or update.
     */
    override fun insertEntitlements(vararg entitlements: Entitlement) {
        // The per-item transactions run inside this outer one, so every item in the batch is
        // written under a single transaction; an empty vararg skips the loop and simply marks an
        // empty transaction successful.
        database.beginTransaction()
        try {
            for (entitlement in entitlements) {
                // An entitlement that is neither a Photo360 nor a PremiumStatus matches no branch
                // and is skipped without error.
                when (entitlement) {
                    is Photo360 -> this.insertPhoto360(entitlement)
                    is PremiumStatus -> this.insertPremiumStatus(entitlement)
                }
            }
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    override val photo360: LiveData<Photo360>
        get() {
            val query = RoomQuery.acquire(0, Queries.RETRIEVE_PHOTO360)
            return database.invalidationTracker.createLiveData(arrayOf("photo360"), Photo360Query(this, query))
        }

    class PremiumStatusInsertAdapter(database: RoomDatabase) : InsertAdapter(database) {
        override fun createQuery(): String {
            return "INSERT OR REPLACE INTO `premium_status` (`entitled`,`id`) VALUES (?,?)"
        }

        override fun bind(statement: SqliteStatement, entity: Any?) {
            val premiumStatus = entity as PremiumStatus
            // The boolean is stored as an integer: entitled true binds 1 and false binds 0 to the
            // first placeholder, and the id goes to the second.
            statement.bindLong(if (premiumStatus.entitled) 1L else 0L, 1)
            statement.bindLong(premiumStatus.id.toLong(), 2)
        }
    }

    class Photo360InsertAdapter(database: RoomDatabase) : InsertAdapter(database) {
        override fun createQuery(): String {
            return "INSERT OR REPLACE INTO `photo360` (`photo360Id`,`id`) VALUES (?,?)"
        }

        override fun bind(statement: SqliteStatement, entity: Any?) {
            val photo360 = entity as Photo360
            // photo360Id fills the first placeholder and id the second, matching the column order
            // in the query.
            statement.bindLong(photo360.photo360Id.toLong(), 1)
            statement.bindLong(photo360.id.toLong(), 2)
        }
    }

    class PremiumStatusDeleteAdapter(database: RoomDatabase) : TypedSharedStatement<PremiumStatus>(database) {
        override fun createQuery(): String {
            return "DELETE FROM `premium_status` WHERE `id` = ?"
        }
    }

    class Photo360DeleteAdapter(database: RoomDatabase) : TypedSharedStatement<Photo360>(database) {
        override fun createQuery(): String {
            return "DELETE FROM `photo360` WHERE `id` = ?"
        }
    }

    class PremiumStatusUpdateAdapter(database: RoomDatabase) : TypedSharedStatement<PremiumStatus>(database) {
        override fun createQuery(): String {
            // The id appears twice, once as the new value and once in the WHERE clause that
            // selects the row.
            return "UPDATE OR ABORT `premium_status` SET `entitled` = ?,`id` = ? WHERE `id` = ?"
        }
    }

    class Photo360UpdateAdapter(database: RoomDatabase) : TypedSharedStatement<Photo360>(database) {
        override fun createQuery(): String {
            // The same id fills both the SET and the WHERE placeholder, so the key stays
            // unchanged. For example, a Photo360 with photo360Id 7 and id 1 runs as SET photo360Id
            // = 7, id = 1 WHERE id = 1.
            return "UPDATE OR ABORT `photo360` SET `photo360Id` = ?,`id` = ? WHERE `id` = ?"
        }

        // binds the new values, then the id of the row to update
        fun bind(statement: SqliteStatement, entity: Any?) {
            val photo360 = entity as Photo360
            statement.bindLong(photo360.photo360Id.toLong(), 1)
            statement.bindLong(photo360.id.toLong(), 2)
            statement.bindLong(photo360.id.toLong(), 3)
        }
    }

    class DeleteAllPremiumStatusStatement(database: RoomDatabase) : SharedStatement(database) {
        override fun createQuery(): String {
            return Queries.DELETE_ALL_ENTITLEMENT
        }
    }

    object Queries {
        /**
         * LIMIT 1 means each getter reads at most one row, even if the table holds several.
         */
        const val RETRIEVE_PREMIUM_STATUS = "SELECT * FROM premium_status LIMIT 1"
        const val RETRIEVE_PHOTO360 = "SELECT * FROM photo360 LIMIT 1"
        /**
         * There is no WHERE clause, so deletePremiumStatus removes every premium_status row.
         */
        const val DELETE_ALL_ENTITLEMENT = "DELETE FROM premium_status"
    }
}
