/*
 * Keeps the given list, but invoke does not pass it on; invoking only null-checks the listener.
 */
package analytics;

import java.util.List;

import util.ListenerSet;

public final class ListHolderAction implements ListenerSet.Event {
    public final List items;

    public ListHolderAction(AnalyticsListener.EventTime eventTime, List items) {
        this.items = items;
    }

    @Override
    public final void invoke(Object obj) {
        ((AnalyticsListener) obj).getClass();
    }
}
