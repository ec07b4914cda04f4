/*
 * Takes an int and two longs but keeps none; invoking only null-checks the listener.
 */
package analytics;

import util.ListenerSet;

public final class NoOpLongAction implements ListenerSet.Event {
    public NoOpLongAction(AnalyticsListener.EventTime eventTime, int i, long l, long l2) {
    }

    @Override
    public final void invoke(Object obj) {
        ((AnalyticsListener) obj).getClass();
    }
}
