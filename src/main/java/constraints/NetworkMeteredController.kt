package constraints

import q4.Logger
import q4.NetworkType
import app.work.NetworkState
import x4.WorkConstraintsTracker
import z4.WorkSpec

/**
 * A [ConstraintController] for tracking if the device is currently suffering
 * from bandwidth constraints (aka the network state is metered).
 */
class NetworkMeteredController constructor(tracker: WorkConstraintsTracker<NetworkState>) : ConstraintController<NetworkState>(tracker) {

    /**
     * Only specs requiring exactly METERED are matched; no other network type is tracked here.
     */
    override fun hasConstraint(workSpec: WorkSpec): Boolean {
        val requiredNetworkType = workSpec.constraints.requiredNetworkType
        return requiredNetworkType == NetworkType.METERED
    }

    /**
     * The constraint is met only on a connected metered network; an unmetered connection blocks
     * the work.
     */
    override fun isConstrained(value: NetworkState): Boolean {
        return !value.isConnected || !value.isMetered
    }

    companion object {
        private val TAG = Logger.tagWithPrefix("NetworkMeteredCtrlr")
    }
}
