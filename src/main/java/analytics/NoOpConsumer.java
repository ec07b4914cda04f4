/*
 * Created from decoder counters but stores nothing; invoking it only null-checks the listener.
 */
package analytics;

import decoder.DecoderCounters;
import util.ListenerSet;

public final class NoOpConsumer implements ListenerSet.Event {
    public NoOpConsumer(AnalyticsListener.EventTime eventTime, DecoderCounters counters) {
    }

    @Override
    public final void invoke(Object obj) {
        ((AnalyticsListener) obj).getClass();
    }
}
