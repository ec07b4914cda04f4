package app.datastore

import android.content.Context
import app.datastore.migration.DataMigration
import app.settings.DataStoreSettings
import app.settings.PreferenceData
import kotlinx.coroutines.CoroutineScope

/**
 * Holds what is needed to create the "firebase_session_settings" preferences store.
 *
 * @property produceMigrations produces the migrations from a context.
 * @property scope CoroutineScope used by the store.
 */
class DataStoreHolder(
    val produceMigrations: (Context) -> List<DataMigration<PreferenceData>>,
    val scope: CoroutineScope
) {
    /**
     * Fixed name; DataStoreFileProducer builds the store's file name from it.
     */
    val name: String = "firebase_session_settings"

    val lock = Any()

    /**
     * Volatile, so a store written by one thread is visible to readers on others; null until
     * assigned.
     */
    @Volatile
    var cachedDataStore: DataStoreSettings? = null
}
