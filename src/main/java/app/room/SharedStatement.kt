package app.room

import app.sqlite.SqliteStatement
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Shares one compiled statement between callers; a caller that finds it taken gets a freshly
 * compiled one.
 */
abstract class SharedStatement(
    val database: RoomDatabase
) {
    val statement: SqliteStatement by lazy { create() }

    val inUse = AtomicBoolean(false)

    /**
     * Returns the SQL query text for the prepared statement managed by this object.
     */
    abstract fun createQuery(): String

    /**
     * Retrieves the [SqliteStatement] managed by this object. When done with it,
     * [release] must be called.
     *
     * @return The statement instance to use.
     */
    fun acquire(): SqliteStatement {
        database.assertNotMainThread()
        // compareAndSet lets exactly one caller hold the shared statement; others compile their
        // own rather than wait.
        return if (inUse.compareAndSet(false, true)) {
            statement
        } else {
            create()
        }
    }

    fun create(): SqliteStatement {
        val query = createQuery()
        // Compiling on the main thread or inside a suspending transaction fails these checks
        // first.
        database.assertNotMainThread()
        database.assertNotSuspendingTransaction()
        return database.openHelper.writableDatabase.compileStatement(query)
    }

    /**
     * Must call when the [SqliteStatement] retrieved by calling [acquire]
     * is no longer in use. Do not use the statement afterwards.
     *
     * @param statement The statement being returned.
     */
    fun release(statement: SqliteStatement) {
        // Only returning the shared statement clears the flag; other statements are simply
        // dropped.
        if (statement === this.statement) {
            inUse.set(false)
        }
    }

}
