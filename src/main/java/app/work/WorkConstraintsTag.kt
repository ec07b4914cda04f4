/*
 * Holds the prefixed log tag shared by the work constraints tracker.
 */
package app.work

import q4.Logger

internal object WorkConstraintsTag {
    @JvmField
    val TAG: String = Logger.tagWithPrefix("WorkConstraintsTracker")
}
