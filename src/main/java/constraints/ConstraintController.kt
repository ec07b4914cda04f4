/*
 * Links one WorkConstraintsTracker value to a listener for the work specs that carry a given
 * constraint. replace keeps the specs this subclass checks, then joins or leaves the tracker's
 * listener set, and tracking starts when it becomes the first listener. Each new value arrives
 * through setState and goes to notifyListener, which reports met or not met using the subclass's
 * isConstrained test.
 */
package constraints

import q4.Logger
import app.work.ConstraintState
import x4.TAG
import x4.WorkConstraintsTracker
import z4.WorkSpec

/** Track a single input to a [WorkConstraintsTracker].  */
abstract class ConstraintController<T>(val tracker: WorkConstraintsTracker<T>) : ConstraintState<T> {

    private val matchingWorkSpecs = ArrayList<WorkSpec>()
    private val matchingWorkSpecIds = ArrayList<String>()

    /**
     * Holds the last value given to setState; it is null before the first one.
     */
    private var currentValue: T? = null
    var listener: ConstraintListener? = null

    /**
     * @return `true` if the controller has the correct constraint.
     */
    internal abstract fun hasConstraint(workSpec: WorkSpec): Boolean

    /**
     * @return `true` if the current state must be constrained.
     */
    internal abstract fun isConstrained(value: T): Boolean

    override fun setState(value: T) {
        currentValue = value
        notifyListener(listener, currentValue)
    }

    /**
     * The matching lists are rebuilt from scratch, so specs from an earlier call that are absent
     * now are no longer reported.
     */
    internal fun replace(workSpecs: Collection<WorkSpec>) {
        matchingWorkSpecs.clear()
        matchingWorkSpecIds.clear()

        for (spec in workSpecs) {
            if (hasConstraint(spec)) {
                matchingWorkSpecs.add(spec)
            }
        }

        for (spec in matchingWorkSpecs) {
            matchingWorkSpecIds.add(spec.id)
        }

        if (matchingWorkSpecs.isEmpty()) {
            tracker.removeListener(this)
        } else {
            synchronized(tracker.lock) {
                if (tracker.listeners.add(this)) {
                    // Only the first listener reads the initial state and starts tracking; later
                    // listeners reuse the state the tracker already holds.
                    if (tracker.listeners.size == 1) {
                        tracker.currentState = tracker.readInitialState()
                        Logger.get().debug(TAG, tracker.javaClass.simpleName
                                + ": initial state = "
                                + tracker.currentState)
                        tracker.startTracking()
                    }
                    setState(tracker.currentState as T)
                }
            }
        }

        notifyListener(listener, currentValue)
    }

    internal fun notifyListener(
            listener: ConstraintListener?,
            value: T?
    ) {
        // Nothing is reported when there are no matching specs or no listener.
        if (matchingWorkSpecs.isEmpty() || listener == null) {
            return
        }

        // A null value counts as not met. For example, a Boolean controller whose isConstrained is
        // !value reports met for true and not met for false or null.
        if (value == null || isConstrained(value)) {
            listener.onConstraintNotMet(matchingWorkSpecs)
        } else {
            listener.onConstraintMet(matchingWorkSpecs)
        }
    }

    interface ConstraintListener {
        fun onConstraintMet(workSpecs: ArrayList<WorkSpec>)
        fun onConstraintNotMet(workSpecs: ArrayList<WorkSpec>)
    }
}
