package app.room

import android.content.Context
import android.content.Intent
import app.room.migration.AutoMigrationSpec
import app.sqlite.SqliteOpenHelper
import java.io.InputStream
import java.util.concurrent.Callable
import java.util.concurrent.Executor

/**
 * Configuration class for a [RoomDatabase].
 */
class RoomConfig(
    /**
     * The application context.
     */
    @JvmField val context: Context,

    /**
     * The name of the database, may be null.
     */
    @JvmField val name: String?,

    /**
     * The factory to use to access the database.
     */
    @JvmField val sqliteOpenHelperFactory: SqliteOpenHelper.Factory,

    /**
     * Collection of available migrations.
     */
    @JvmField val migrationContainer: RoomDatabase.MigrationContainer,

    @JvmField val migrationPaths: List<RoomDatabase.Migration>?,

    @JvmField val multiInstanceEnabled: Boolean,

    /**
     * The journal mode for this database.
     */
    @JvmField val journalMode: RoomDatabase.JournalMode,

    /**
     * The Executor used to run database queries.
     */
    @JvmField val queryExecutor: Executor,

    val transactionExecutor: Executor,

    /**
     * Whether a migration is required when the version changes.
     */
    @JvmField val requireMigration: Boolean,

    /**
     * Whether a downgrade may go ahead without a migration.
     */
    @JvmField val allowDestructiveDowngrade: Boolean,

    /**
     * Migration not required from the specified set of versions.
     */
    @JvmField val migrationNotRequiredFrom: Set<Int>?,

    /**
     * The collection of type converters.
     */
    @JvmField val typeConverters: List<Any>,

    /**
     * The collection of automatic migration specs.
     */
    @JvmField val autoMigrationSpecs: List<AutoMigrationSpec>,
) {

    /**
     * Always null in this class, as is copyFromInputStream.
     */
    @JvmField val intent: Intent? = null

    /**
     * Callable which returns an InputStream to copy the database contents from.
     */
    val copyFromInputStream: Callable<InputStream>? = null

    /**
     * Returns true if a migration is required from the given version to the target version.
     *
     * @param fromVersion The current version of the database.
     * @param toVersion The target version of the database.
     * @return True if the migration is required, false otherwise.
     */
    fun isMigrationRequired(fromVersion: Int, toVersion: Int): Boolean {
        // A downgrade needs no migration when destructive downgrades are allowed
        if (fromVersion > toVersion && allowDestructiveDowngrade) {
            return false
        }
        // Otherwise a migration is needed only when required and fromVersion is not exempt. With
        // requireMigration true and exemptions {1}: 1→3 false, 2→3 true. A null set exempts
        // nothing. Allowing destructive downgrade makes 5→4 false regardless.
        return requireMigration && (
                migrationNotRequiredFrom == null || !migrationNotRequiredFrom.contains(fromVersion))
    }

}
