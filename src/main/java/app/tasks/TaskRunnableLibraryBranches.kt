package app.tasks

import app.glue.CaptureTask
import app.room.TableLiveData
import com.appsflyer.internal.AFa1dSDK

/**
 * The branches of TaskRunnable that came with copies of library internals (their lambdas were merged
 * into one class with the app's own): no caller passes these tags. Kept as they were, out of the
 * build, like the other library-internal copies.
 */
class TaskRunnableLibraryBranches(val tag: Int, val target: Any) : Runnable {
    override fun run() {
        when (tag) {
            0 -> (target as CaptureTask).finish()
            1 -> {
                val trigger = target as TableLiveData
                val hasObservers = trigger.activeCount > 0
                // compareAndSet lets only one caller schedule a refresh while the flag stays set.
                // With no active observers, the flag is set but nothing is scheduled.
                if (trigger.invalid.compareAndSet(false, true) && hasObservers) {
                    val executor = if (trigger.inTransaction) trigger.database.internalTransactionExecutor
                    else trigger.database.internalQueryExecutor
                    executor.execute(trigger.refreshRunnable)
                }
            }
            2 -> AFa1dSDK.e(target as AFa1dSDK)
        }
    }
}
