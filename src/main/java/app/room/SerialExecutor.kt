/*
 * Serialises tasks onto a backing executor in FIFO order; each wrapped task calls scheduleNext
 * when done, passing on the next queued one.
 */
package app.room

import java.util.ArrayDeque
import java.util.concurrent.Executor

class SerialExecutor(
    val executor: Executor
) : Executor {

    val tasks = ArrayDeque<Runnable>()

    var active: Runnable? = null

    val lock = Any()

    override fun execute(command: Runnable) {
        synchronized(lock) {
            tasks.offer(SerialRunnable(command, this))
            // Only an idle executor starts the chain here.
            if (active == null) {
                scheduleNext()
            }
        }
    }

    fun scheduleNext() {
        synchronized(lock) {
            val next = tasks.poll()
            active = next
            if (next != null) {
                executor.execute(next)
            }
        }
    }
}
