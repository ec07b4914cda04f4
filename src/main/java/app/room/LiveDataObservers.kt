/*
 * Pairs a RoomDatabase with a set of LiveData instances, exposed through the read-only Set
 * interface.
 */
package app.room

import androidx.lifecycle.LiveData
import java.util.Collections
import java.util.IdentityHashMap

class LiveDataObservers(
    val database: RoomDatabase
) {
    // LiveData instances are compared by identity.
    val observers: Set<LiveData<*>> =
        Collections.newSetFromMap(IdentityHashMap<LiveData<*>, Boolean>())
}
