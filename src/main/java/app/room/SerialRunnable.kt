/*
 * Advances the owner's queue in finally, so a throwing command never stalls it.
 */
package app.room

class SerialRunnable(
    val command: Runnable,
    val owner: SerialExecutor
) : Runnable {
    override fun run() {
        try {
            command.run()
        } finally {
            owner.scheduleNext()
        }
    }
}
