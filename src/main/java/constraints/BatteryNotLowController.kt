/*
 * Matches work specs that require the battery not to be low and treats a false tracker value as
 * constrained.
 */
package constraints

import x4.BatteryNotLowTracker
import z4.WorkSpec

class BatteryNotLowController(tracker: BatteryNotLowTracker) : ConstraintController<Boolean>(tracker) {

    override fun hasConstraint(workSpec: WorkSpec): Boolean {
        return workSpec.constraints.requiresBatteryNotLow
    }

    override fun isConstrained(value: Boolean): Boolean {
        return !value
    }
}
