/*
 * Matches work that needs an unmetered network and treats a disconnected or metered network as
 * constrained.
 */
package constraints

import android.os.Build
import q4.NetworkType
import app.work.NetworkState
import x4.WorkConstraintsTracker
import z4.WorkSpec

/**
 * A [ConstraintController] for tracking if the network connection is
 * unmetered.
 */
class NetworkUnmeteredController constructor(tracker: WorkConstraintsTracker<NetworkState>) : ConstraintController<NetworkState>(tracker) {

    override fun hasConstraint(workSpec: WorkSpec): Boolean {
        val requiredNetworkType = workSpec.constraints.requiredNetworkType
        // && binds tighter than ||, so TEMPORARILY_UNMETERED counts only on Android R or newer; on
        // an older SDK, a spec with that type does not match this controller.
        return (requiredNetworkType == NetworkType.UNMETERED
                || Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                && requiredNetworkType == NetworkType.TEMPORARILY_UNMETERED)
    }

    override fun isConstrained(value: NetworkState): Boolean {
        return !value.isConnected || value.isMetered
    }
}
