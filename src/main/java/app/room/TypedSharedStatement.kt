/*
 * Adds a type parameter to SharedStatement and nothing else.
 */
package app.room

abstract class TypedSharedStatement<T>(
    database: RoomDatabase
) : SharedStatement(database)
