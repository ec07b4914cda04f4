/*
 * Listener event whose invoke casts its argument to AnalyticsListener and calls getClass on it,
 * invoking no listener callback.
 */
package analytics;

import player.Provider;
import util.ListenerSet;

public final class EventConsumer implements ListenerSet.Event {
    public EventConsumer(AnalyticsListener.EventTime eventTime, Provider provider) {}

    @Override
    public final void invoke(Object obj) {
        ((AnalyticsListener) obj).getClass();
    }
}
