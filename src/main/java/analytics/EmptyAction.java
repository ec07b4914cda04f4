/*
 * Built from load data but stores none of its arguments; invoking it only null-checks the
 * listener.
 */
package analytics;

import source.LoadEventInfo;
import source.MediaLoadData;
import util.ListenerSet;

public final class EmptyAction implements ListenerSet.Event {
    public EmptyAction(AnalyticsListener.EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
    }

    @Override
    public final void invoke(Object obj) {
        ((AnalyticsListener) obj).getClass();
    }
}
