/*
 * While enabled, report adds the object to a weak set, whose entries do not keep objects alive and
 * which isTracked queries, then passes the throwable on only when m0_2.b() returns true.
 */
package app.guard

import aj.f_2
import i7.m0_2
import java.util.Collections
import java.util.WeakHashMap
import r9.b_2

object CrashReporter {
    @JvmField
    var enabled = false

    @JvmField
    val trackedObjects: MutableSet<Any> = Collections.newSetFromMap(WeakHashMap<Any, Boolean>())

    @JvmStatic
    fun report(self: Any, e: Throwable?) {
        if (!enabled) return
        trackedObjects.add(self)

        if (!m0_2.b()) return
        f_2.d(e)
        b_2(e, b_2.a_2.CrashShield).c()
    }

    @JvmStatic
    fun isTracked(obj: Any): Boolean = obj in trackedObjects
}
