/*
 * Runs one of two deferred actions picked by tag: tag 1 initialises an ActionController under
 * crash guarding, and any other tag reports an ad click on the AdAdapter target.
 */
package app.glue

import app.action.ActionController
import app.guard.CrashReporter
import com.mopub.mobileads.AdAdapter
import com.mopub.mobileads.AdLifecycleListener

class DispatchRunnable(
    val tag: Int,
    val target: Any
) : Runnable {

    override fun run() {
        when (tag) {
            1 -> {
                val controller = target as ActionController
                // Skips init while the reporter flags ActionController as crashing; a throwable
                // from onInit goes to the reporter and does not propagate.
                if (!CrashReporter.isCrashing(ActionController::class.java)) {
                    try {
                        controller.onInit()
                    } catch (e: Throwable) {
                        CrashReporter.handleThrowable(ActionController::class.java, e)
                    }
                }
            }
            else -> {
                val listener: AdLifecycleListener.InteractionListener? = (target as AdAdapter).E
                // No listener set means the click is dropped.
                if (listener != null) {
                    listener.onAdClicked()
                }
            }
        }
    }
}
