/*
 * Keeps the given value but ignores the event time and the long; invoking only null-checks the
 * listener.
 */
package analytics;

import util.ListenerSet;

public final class ValueHolderAction implements ListenerSet.Event {
    public final Object value;

    public ValueHolderAction(AnalyticsListener.EventTime eventTime, Object value, long l) {
        this.value = value;
    }

    @Override
    public final void invoke(Object obj) {
        ((AnalyticsListener) obj).getClass();
    }
}
