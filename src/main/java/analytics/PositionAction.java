/*
 * Carries a position discontinuity. Invoking it calls the listener's onPositionDiscontinuity with
 * the stored event time, old and new positions, and reason.
 */
package analytics;

import player.Player;
import util.ListenerSet;

public final class PositionAction implements ListenerSet.Event {
    public final int reason;
    public final Player.PositionInfo oldPosition;
    public final Player.PositionInfo newPosition;
    public final AnalyticsListener.EventTime eventTime;

    @Override
    public final void invoke(Object obj) {
        int i = this.reason;
        AnalyticsListener listener = (AnalyticsListener) obj;
        listener.getClass();
        listener.onPositionDiscontinuity(eventTime, oldPosition, newPosition, i);
    }

    /**
     * Argument order differs from the callback's: reason comes first here but last in the call
     * inside invoke.
     */
    public PositionAction(int reason, Player.PositionInfo oldPosition, Player.PositionInfo newPosition, AnalyticsListener.EventTime eventTime) {
        this.reason = reason;
        this.oldPosition = oldPosition;
        this.newPosition = newPosition;
        this.eventTime = eventTime;
    }
}
