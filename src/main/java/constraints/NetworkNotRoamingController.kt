/*
 * Matches work whose required network type is NOT_ROAMING and reports it as constrained whenever
 * the network is disconnected or roaming.
 */
package constraints

import q4.Logger
import q4.NetworkType
import app.work.NetworkState
import x4.WorkConstraintsTracker
import z4.WorkSpec

/**
 * A [ConstraintController] for tracking if the network connection is
 * not roaming.
 */
class NetworkNotRoamingController constructor(tracker: WorkConstraintsTracker<NetworkState>) : ConstraintController<NetworkState>(tracker) {

    override fun hasConstraint(workSpec: WorkSpec): Boolean {
        val requiredNetworkType = workSpec.constraints.requiredNetworkType
        return requiredNetworkType == NetworkType.NOT_ROAMING
    }

    override fun isConstrained(value: NetworkState): Boolean {
        // Work may run only when both conditions hold, so a connected network that is roaming, or
        // a disconnected one, is constrained.
        return !value.isConnected || !value.isNotRoaming
    }

    companion object {
        private val TAG = Logger.tagWithPrefix("NetworkNotRoamingCtrlr")
    }
}
