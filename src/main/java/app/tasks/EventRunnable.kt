/*
 * Tag 0 undoes BalloonPositionRunnable's tag 0 by removing a listener and its executor from a
 * ViewRegistry's group; other tags record an event named by target and arg with an empty value
 * array.
 */
package app.tasks

import app.core.ViewListener
import app.suggestions.EventLogger

class EventRunnable(val target: Any, val tag: Int, val arg: Any) :
    Runnable {

    override fun run() {
        when (tag) {
            0 -> {
                val viewRegistry = target as ViewRegistry
                val listener = arg as ViewListener
                val group = viewRegistry.listenerGroup
                group.listeners.remove(listener)
                group.executors.remove(listener)
            }
            else -> EventLogger.Companion.recordEvent(target as String, arg as String, FloatArray(0))
        }
    }
}
