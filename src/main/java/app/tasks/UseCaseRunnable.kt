/*
 * Tag 0 logs that the named use case is inactive, marks it inactive on a CameraController, and
 * then calls updateSession.
 */
package app.tasks

import app.strictmode.PolicyViolation
import app.strictmode.StrictModeHelper
import java.io.Serializable

class UseCaseRunnable(val target: Any, val arg: Serializable,
                        val tag: Int) : Runnable {

    override fun run() {
        when (tag) {
            0 -> {
                val x = target as CameraController
                val y = arg as String

                x.log("Use case $y INACTIVE", null)
                // The state changes before updateSession runs, so the update sees this use case as
                // inactive.
                x.useCaseState.markInactive(y)
                x.updateSession()
            }
            else -> {
                val x = target as StrictModeHelper.Policy
                val y = arg as PolicyViolation

                throw NullPointerException()
            }
        }
    }

}
