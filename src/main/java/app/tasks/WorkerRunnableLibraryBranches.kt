/*
 * Runs one of four actions picked by tag; any other tag does nothing. Tag 0 drops a pending
 * callback from SessionTracker's active set, tag 1 detaches a multi-instance client's observer
 * from its tracker, and tag 3 starts an animation loop's first animator and posts its restart
 * task. Tag 2 takes a constraint-tracking worker through delegation: it reads the delegate's class
 * name from the input data, builds the delegate, loads this worker's WorkSpec and checks its
 * constraints. Each step that falls short settles the worker's future with Failure or Retry and
 * returns; when all pass, the delegate starts and its future gets a listener on the background
 * executor.
 */
package app.tasks

import android.util.Log
import androidx.work.ListenableWorker
import androidx.work.impl.workers.ConstraintTrackingWorker
import app.constraints.ConstraintChecker
import app.core.PendingCallback
import app.futures.BaseFuture
import app.player.AnimationLoop
import app.room.MultiInstanceClient
import app.workers.ConstraintTrackingLog
import app.worklog.WorkLogger
import app.workruntime.WorkManagerState

/**
 * The branches of WorkerRunnable that came with copies of library internals (their lambdas were merged
 * into one class with the app's own): no caller passes these tags. Kept as they were, out of the
 * build, like the other library-internal copies.
 */
class WorkerRunnableLibraryBranches(val tag: Int, val target: Any) : Runnable {
    override fun run() {
        // The delegate's class name; it stays null unless the input value under the argument key
        // is a String.
        var s: String? = null
        when (tag) {
            0 -> SessionTracker.activeCallbacks.remove(target as PendingCallback)
            1 -> {
                val invalidationClient = target as MultiInstanceClient
                invalidationClient.tracker.removeObserver(
                    invalidationClient.observer
                )
            }
            2 -> {
                val mWorker = target as ConstraintTrackingWorker
                // A cancelled worker returns at once, so no delegate is built or started.
                if (mWorker.future.value is BaseFuture.Cancelled)
                    return

                val o = mWorker.inputData.a["androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME"]
                if (o is String) {
                    s = o
                }
                val logger = WorkLogger.get()
                // A null or empty name ends the work as Failure before the factory is asked.
                if (s.isNullOrEmpty()) {
                    logger.error(ConstraintTrackingLog.TAG, "No worker to delegate to.")
                    val future =
                        mWorker.future
                    future.set(ListenableWorker.Result.Failure())
                    return
                }
                // Create the actual worker.
                mWorker.delegate = mWorker.workerFactory.a(
                    mWorker.applicationContext, s, mWorker.A
                )
                // The factory can return null for a name it cannot build, which also ends as
                // Failure.
                if (mWorker.delegate == null) {
                    logger.debug(ConstraintTrackingLog.TAG, "No worker to delegate to.")
                    val future =
                        mWorker.future
                    future.set(ListenableWorker.Result.Failure())
                    return
                }

                // Get a WorkSpec for the delegated worker, and check constraints.
                val workManagerImpl =
                    WorkManagerState.getInstance(mWorker.applicationContext)
                val specStore = workManagerImpl.database.workSpecStore()
                val s1 = mWorker.id.toString()
                val workSpec = specStore.getWorkSpec(s1)
                // Without a stored WorkSpec for this worker's id there are no constraints to
                // check, so the result is Failure.
                if (workSpec == null) {
                    val future =
                        mWorker.future
                    future.set(ListenableWorker.Result.Failure())
                    return
                }
                val trackers = workManagerImpl.trackers
                val checker = ConstraintChecker(trackers, mWorker)
                // The checker holds only this one spec, and the query below uses the same id
                // string to read it back.
                checker.setWorkSpecs(listOf(workSpec))

                val s2 = mWorker.id.toString()
                // Unmet constraints give Retry rather than Failure, so the work is scheduled again
                // instead of ending.
                if (!checker.areConstraintsMet(s2)) {
                    // For the delegate, if the constraints are not met, then signal a retry.
                    logger.debug(ConstraintTrackingLog.TAG, "Constraints not met for delegate $s. Requesting retry.")
                    val future =
                        mWorker.future
                    future.set(ListenableWorker.Result.Retry())
                    return
                }

                logger.debug(ConstraintTrackingLog.TAG, "Constraints met for delegate $s")

                // Execute the delegated worker.
                try {
                    // The delegate's future is watched by a CallbackRunnable of kind 3, run on the
                    // worker's background executor.
                    val innerFuture = mWorker.delegate!!.startWork()
                    innerFuture.addListener(CallbackRunnable(
                        mWorker, 3, innerFuture
                    ), mWorker.backgroundExecutor)
                } catch (exception: Throwable) {
                    val TAG = ConstraintTrackingLog.TAG
                    val message =
                        String . format ("Delegated worker %s threw exception in startWork.", s)
                    // The exception reaches logcat only when the logger's minimum level is 3 or
                    // lower.
                    if ((logger as WorkLogger.Logcat).minLevel <= 3) {
                        Log.d(TAG, message, exception)
                    }
                    synchronized(mWorker.B) {
                        if (mWorker.C) {
                            logger.debug(TAG, "Constraints were unmet, Retrying.")
                            val future =
                                mWorker.future
                            future.set(ListenableWorker.Result.Retry())
                        } else {
                            val future =
                                mWorker.future
                            future.set(ListenableWorker.Result.Failure())
                        }
                    }
                }
            }
            // The first animator starts now; the loop's restart task follows 2000 ms later on its
            // handler.
            3 -> {
                val x = target as AnimationLoop
                x.firstAnimator.start()
                x.handler.postDelayed(x.restartTask, 2000)
            }
        }
    }
}
