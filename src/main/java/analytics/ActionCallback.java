/*
 * Wraps a playback-parameters update as a listener event, and invoking it passes the stored
 * parameters to the given AnalyticsListener's onPlaybackParametersChanged.
 */
package analytics;

import player.PlaybackParameters;
import player.PlaybackParametersUpdate;
import util.ListenerSet;

public final class ActionCallback implements ListenerSet.Event {
    public final PlaybackParameters parameters;

    @Override
    public final void invoke(Object obj) {
        ((AnalyticsListener) obj).onPlaybackParametersChanged(this.parameters);
    }

    /**
     * The event time is dropped; only the update is kept, stored in the parameters field.
     */
    public ActionCallback(AnalyticsListener.EventTime eventTime, PlaybackParametersUpdate update) {
        this.parameters = update;
    }
}
