/*
 * Matches work that requires storage not to be low; a false tracker value is constrained, and true
 * lets the work proceed.
 */
package constraints

import x4.WorkConstraintsTracker
import z4.WorkSpec

class StorageNotLowController(tracker: WorkConstraintsTracker<Boolean>) : ConstraintController<Boolean>(tracker) {

    override fun hasConstraint(workSpec: WorkSpec): Boolean {
        return workSpec.constraints.requiresStorageNotLow
    }

    override fun isConstrained(value: Boolean): Boolean {
        return !value
    }
}
