/*
 * Inserts one value by binding it into an acquired statement; finally releases it even when
 * binding or executing throws.
 */
package app.room

import app.sqlite.SqliteStatement

abstract class InsertAdapter<T>(database: RoomDatabase) : SharedStatement(database) {
    abstract fun bind(statement: SqliteStatement, value: T)

    fun insert(value: T) {
        val stmt = acquire()
        try {
            bind(stmt, value)
            stmt.executeInsert()
        } finally {
            release(stmt)
        }
    }
}
