/*
 * Matches work that requires a CONNECTED network and treats it as constrained unless the network
 * is both connected and validated.
 */
package constraints

import q4.NetworkType
import app.work.NetworkState
import x4.WorkConstraintsTracker
import z4.WorkSpec

class NetworkConnectedController(tracker: WorkConstraintsTracker<NetworkState>) : ConstraintController<NetworkState>(tracker) {

    override fun hasConstraint(workSpec: WorkSpec): Boolean {
        return (workSpec.constraints.requiredNetworkType == NetworkType.CONNECTED)
    }

    override fun isConstrained(value: NetworkState): Boolean {
        // A connected but unvalidated network still counts as constrained.
        return !value.isConnected || !value.isValidated
    }
}
