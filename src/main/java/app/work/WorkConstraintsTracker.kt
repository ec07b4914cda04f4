/*
 * Combines seven constraint controllers (storage, battery, network) into one eligibility check for
 * work specs. replaceWorkSpecs detaches every controller, loads the new specs into all of them,
 * then reattaches this tracker as their listener. Controllers report back through
 * onWorkSpecsEligible and onWorkSpecsIneligible, which filter or forward results to the optional
 * callback. Every public method takes the same lock.
 */
package app.work

import q4.Logger
import app.work.WorkConstraintsTag.TAG
import constraints.BatteryChargingController
import constraints.BatteryNotLowController
import constraints.ConstraintController
import constraints.ConstraintController.ConstraintListener
import constraints.NetworkConnectedController
import constraints.NetworkMeteredController
import constraints.NetworkNotRoamingController
import constraints.NetworkUnmeteredController
import constraints.StorageNotLowController
import x4.Trackers
import z4.WorkSpec

/**
 * 追踪 [WorkSpec] 的约束
 *
 */
class WorkConstraintsTracker constructor(
    trackers: Trackers,
    private val callback: WorkConstraintsCallback?
) : ConstraintListener {
    private val constraintControllers: Array<ConstraintController<*>>
    private val lock = Any()

    init {
        // isEligible stops at the first controller that matches, so this order decides which
        // controller the debug log names when several constrain one spec.
        constraintControllers = arrayOf(
            StorageNotLowController(trackers.storageNotLowTracker),
            BatteryNotLowController(trackers.batteryNotLowTracker),
            BatteryChargingController(trackers.batteryChargingTracker),
            NetworkConnectedController(trackers.networkStateTracker),
            NetworkUnmeteredController(trackers.networkStateTracker),
            NetworkNotRoamingController(trackers.networkStateTracker),
            NetworkMeteredController(trackers.networkStateTracker)
        )
    }

    override fun onWorkSpecsEligible(workSpecs: ArrayList<WorkSpec>) {
        synchronized(lock) {
            val eligibleWorkSpecs = ArrayList<WorkSpec>()
            for (spec in workSpecs) {
                // A spec reported eligible by one controller is re-checked against all
                // controllers, so it passes only if no other constraint still blocks it.
                if (isEligible(spec.id)) {
                    eligibleWorkSpecs.add(spec)
                }
            }
            for (spec in eligibleWorkSpecs) {
                Logger.get().debug(TAG, "Constraints met for $spec")
            }
            if (callback != null) {
                callback.onWorkSpecsEligible(eligibleWorkSpecs)
            }
        }
    }

    override fun onWorkSpecsIneligible(workSpecs: ArrayList<WorkSpec>) {
        synchronized(lock) {
            if (callback != null) {
                callback.onWorkSpecsIneligible(workSpecs)
            }
        }
    }

    /**
     * 当没有任何约束控制器限制该 [WorkSpec] Id 时返回 true。
     */
    fun isEligible(workSpecId: String): Boolean {
        synchronized(lock) {
            var constraintController: ConstraintController<*>? = null
            for (controller in constraintControllers) {
                val currentValue = controller.currentValue
                // A controller blocks only if it has a current value, that value constrains, and
                // the controller tracks this id; a null value counts as unconstrained.
                if (currentValue != null &&
                    controller.isConstrained(currentValue) &&
                    controller.matchingWorkSpecIds.contains(workSpecId)
                ) {
                    constraintController = controller
                    break
                }
            }
            if (constraintController != null) {
                Logger.get().debug(TAG, "Work $workSpecId constrained by ${constraintController.javaClass.simpleName}")
            }
            return constraintController == null
        }
    }

    fun replaceWorkSpecs(workSpecs: Collection<WorkSpec>) {
        synchronized(lock) {
            for (controller in constraintControllers) {
                // After this loop every listener is null, so the third loop below reattaches and
                // notifies every controller; the three loops must stay in this order.
                if (controller.listener != null) {
                    controller.listener = null
                    controller.notifyListener(null, controller.currentValue)
                }
            }
            for (controller in constraintControllers) {
                controller.replace(workSpecs)
            }
            for (controller in constraintControllers) {
                if (controller.listener != this) {
                    controller.listener = this
                    controller.notifyListener(this, controller.currentValue)
                }
            }
        }
    }

    /**
     * 重置跟踪器，并停止监听变化。
     */
    fun reset() {
        synchronized(lock) {
            for (controller in constraintControllers) {
                // Only controllers with matching specs are cleared and unregistered from their
                // tracker; their listener fields are left set.
                if (!controller.matchingWorkSpecs.isEmpty()) {
                    controller.matchingWorkSpecs.clear()
                    controller.tracker.removeListener(controller)
                }
            }
        }
    }
}
