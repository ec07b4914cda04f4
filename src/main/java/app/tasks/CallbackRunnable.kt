/*
 * Runs one of five callbacks selected by tag, casting target and arg to the types that callback
 * needs. Tag 0 hands a SessionHandle to a notifier's state callback. Tag 1 reports a saved image
 * Uri through the saver's callback bridge. Tag 2 passes a list of table names to observers. Tag 3
 * settles a ConstraintTrackingWorker's future, and any other tag completes a dialog session
 * callback.
 */
package app.tasks

import android.net.Uri
import androidx.work.ListenableWorker
import androidx.work.impl.workers.ConstraintTrackingWorker
import app.concurrent.PendingFuture
import app.dialog.DialogHost
import app.dialog.DialogSession
import app.glue.PhotoCapture
import app.glue.PhotoSaver
import app.room.MultiInstanceClient
import java.util.Arrays
import java.util.Objects

class CallbackRunnable(val target: Any, val tag: Int, val arg: Any) :
    Runnable {
    override fun run() {
        when (tag) {
            0 -> {
                val x = target as SessionStateNotifier
                val y = arg as SessionHandle
                // Fails with NullPointerException right here if no state callback is set, before
                // dispatchState is reached.
                Objects.requireNonNull(x.stateCallback)
                x.stateCallback.dispatchState(y)
            }
            1 -> {
                val x = target as PhotoSaver
                val y = arg as Uri

                (x.listener as PhotoCapture.SaveCallbackBridge).callback.onImageSaved(
                    PhotoCapture.SaveResult(y)
                )
            }
            2 -> {
                val x = target as MultiInstanceClient
                val y = arg as Array<String>

                val tracker = x.tracker
                // Each run hands observers a new array rather than arg itself.
                val tables = Arrays.copyOf(
                    y,
                    y.size
                )
                // Iterating under the map's own lock stops other code that locks it from changing
                // the map mid-loop; ClientObserver entries are left out of the notification.
                synchronized(tracker.observerMap) {
                    val iterator = tracker.observerMap.iterator()
                    while (iterator.hasNext()) {
                        val entry = iterator.next()
                        val observer = entry.key
                        val wrapper = entry.value
                        if (observer !is MultiInstanceClient.ClientObserver) {
                            wrapper.notifyTables(tables)
                        }
                    }
                }
            }
            3 -> {
                val x = target as ConstraintTrackingWorker
                val y = arg as PendingFuture<ListenableWorker.Result>

                // Under the x.B lock, x.C picks the outcome: when set, the future completes with
                // Retry and y is not consulted; otherwise the future follows y.
                synchronized(x.B) {
                    if (x.C) {
                        x.future.set(ListenableWorker.Result.Retry())
                    } else {
                        x.future
                            .setFuture(y)
                    }
                }
            }
            else -> {
                val x = target as DialogSession.Callback
                val y = arg as DialogHost

                // Any Callback that is not a CallbackImpl throws ClassCastException here.
                val impl = x as DialogSession.CallbackImpl

                impl.onComplete()
            }
        }
    }
}
