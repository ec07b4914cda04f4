/*
 * Runs one of three tasks by tag: tag 0 refreshes a ViewRegistry, and tag 1 attaches event
 * listeners to the clickable views of a tracked activity. Any other tag asks the TokenSource
 * component for a token and adds a TokenRefreshCallback for the application object as a listener
 * on that request. The tracking task reads its activity through activityRef and does nothing when
 * either the root view or the activity is null.
 */
package app.tasks

import android.view.View
import app.components.AppComponents
import app.guard.CrashReporter
import app.net.TokenRefreshCallback
import app.privacy.ViewFilter
import app.suggestions.EventLogger
import app.suggestions.ViewTracker
import app.suggestions.ViewUtils
import app.tokens.TokenSource
import app.tracking.TrackerConfig
import com.zendania.android.NymfApp
import java.util.ArrayList

class ViewTaskRunnable(val tag: Int, val target: Any) : Runnable {
    override fun run() {
        when (tag) {
            0 -> (target as ViewRegistry).refresh()
            1 -> {
                val vTracker = target as ViewTracker
                // The whole scan is skipped while CrashReporter reports ViewTracker as crashing.
                // An Exception from the scan is swallowed by the inner catch, and any other
                // Throwable goes to handleThrowable.
                if (!CrashReporter.isCrashing(ViewTracker::class.java)) {
                    try {
                        try {
                            val root: View? = TrackerConfig.getRootView(vTracker.activityRef.get())
                            val activity = vTracker.activityRef.get()
                            if (root != null && activity != null) {
                                val views = ViewUtils.getClickableViews(root) as ArrayList<View>
                                for (view in views) {
                                    // Views that ViewFilter flags, and views whose text is empty
                                    // or longer than 300 characters, get no listener; a
                                    // 301-character label is skipped, a 300-character one is kept.
                                    if (ViewFilter.isSensitive(view)) continue

                                    val label = ViewUtils.getTextOfView(view)
                                    if (label.isEmpty() || label.length > 300) continue

                                    val logger = EventLogger.Companion
                                    logger.attachListener(view, root, activity.localClassName)
                                }
                            }
                        } catch (e: Exception) {
                        }
                    } catch (e: Throwable) {
                        CrashReporter.handleThrowable(ViewTracker::class.java, e)
                    }
                }
            }
            else -> {
                val nymfApp = target as NymfApp
                val tokenCall =
                    AppComponents.getInstance().get(TokenSource::class.java).requestToken()
                tokenCall.addListener(TokenRefreshCallback(nymfApp))
            }
        }
    }
}
