/*
 * Matches work that requires charging and checks it against a Boolean charging state: false is
 * constrained, true lets the work run.
 */
package constraints

import x4.WorkConstraintsTracker
import z4.WorkSpec

/** Tracks the required [Constraints.requiresCharging] state.  */
class BatteryChargingController(tracker: WorkConstraintsTracker<Boolean>) : ConstraintController<Boolean>(tracker) {

    override fun hasConstraint(workSpec: WorkSpec): Boolean {
        return workSpec.constraints.requiresCharging
    }

    override fun isConstrained(value: Boolean): Boolean = !value
}
