package app.tasks

import android.os.RemoteException
import android.util.Log
import app.player.AnimationLoop
import app.room.MultiInstanceClient

/**
 * The branches of DeferredActionRunnable that came with copies of library internals (their lambdas were merged
 * into one class with the app's own): no caller passes these tags. Kept as they were, out of the
 * build, like the other library-internal copies.
 */
class DeferredActionRunnableLibraryBranches(val tag: Int, val target: Any) : Runnable {
    override fun run() {
        when (tag) {
            0 -> {
                val queue = target as SessionTracker
                for (callback in queue.callbacks) {
                    callback.dispatch()
                }
            }
            1 -> {
                val invalidationClient = target as MultiInstanceClient
                try {
                    val service = invalidationClient.service
                    // With no service bound, nothing is registered. The observer is added only
                    // after registerCallback returns, so a RemoteException leaves the tracker
                    // unchanged.
                    if (service != null) {
                        invalidationClient.clientId = service.registerCallback(
                            invalidationClient.callback, invalidationClient.name
                        )
                        invalidationClient.tracker.addObserver(
                            invalidationClient.observer
                        )
                    }
                } catch (e: RemoteException) {
                    Log.w(
                        "ROOM",
                        "Cannot register multi-instance invalidation callback",
                        e
                    )
                }
            }
            2 -> (target as AnimationLoop).secondAnimator.start()
        }
    }
}
