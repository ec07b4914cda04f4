package app.glue

import androidx.fragment.app.r0_2
import app.events.ListenerHolder
import app.player.Player
import app.task.TaskHolder

/**
 * The branches of MultiTaskRunnable that came with copies of library internals (their lambdas were merged
 * into one class with the app's own): no caller passes these tags. Kept as they were, out of the
 * build, like the other library-internal copies.
 */
class MultiTaskRunnableLibraryBranches(val tag: Int, val target: Any) : Runnable {
    override fun run() {
        when (tag) {
            0 -> (target as TaskHolder).run()
            1 -> {
                val group = (target as ListenerHolder).listenerGroup
                // A null group is a no-op; otherwise every listener gets onEvent in iteration
                // order.
                if (group != null) {
                    for (listener in group.listeners) {
                        listener.onEvent()
                    }
                }
            }
            2 -> {
                r0_2.b(target)
                // Always fails: the captured owner reference is null.
                throw NullPointerException()
            }
            3 -> {
                val player = target as Player
                val channels = player.channels
                val enabled = player.enabled
                val first = channels.first
                // Each channel updates under its own lock, so current and currentAlt change
                // together for readers holding that lock. The two channels are not switched as one
                // atomic step.
                synchronized(first) {
                    first.current = if (enabled) first.enabledValue else first.disabledValue
                    first.currentAlt = if (enabled) first.enabledAlt else first.disabledAlt
                }
                val second = channels.second
                synchronized(second) {
                    second.current = if (enabled) second.enabledValue else second.disabledValue
                    second.currentAlt = if (enabled) second.enabledAlt else second.disabledAlt
                }
            }
        }
    }
}
