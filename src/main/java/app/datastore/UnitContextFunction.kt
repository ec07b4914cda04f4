/*
 * Supplies a migrations producer that ignores its context and always returns an empty list, shared
 * through one static instance.
 */
package app.datastore

import android.content.Context
import app.datastore.migration.DataMigration
import app.settings.PreferenceData

class UnitContextFunction : Function1<Context, List<DataMigration<PreferenceData>>> {
    companion object {
        @JvmField
        val instance = UnitContextFunction()
    }

    override fun invoke(context: Context): List<DataMigration<PreferenceData>> {
        return emptyList()
    }
}
