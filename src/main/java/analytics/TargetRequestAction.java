/*
 * Forwards a downstream format change: invoking it passes the stored event time and media load
 * data to the listener's onDownstreamFormatChanged.
 */
package analytics;

import source.MediaLoadData;
import util.ListenerSet;

public final class TargetRequestAction implements ListenerSet.Event {
    /**
     * Despite its name this holds the constructor's event time; receiver holds the load data.
     */
    public final AnalyticsListener.EventTime sender;
    public final MediaLoadData receiver;

    public TargetRequestAction(AnalyticsListener.EventTime eventTime, MediaLoadData mediaLoadData) {
        this.sender = eventTime;
        this.receiver = mediaLoadData;
    }

    @Override
    public final void invoke(Object obj) {
        AnalyticsListener.EventTime eventTime = this.sender;
        MediaLoadData mediaLoadData = this.receiver;
        ((AnalyticsListener) obj).onDownstreamFormatChanged(eventTime, mediaLoadData);
    }
}
