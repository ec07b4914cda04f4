package analytics;

import player.Player;
import util.ListenerSet;

public final class PositionAction implements ListenerSet.Event {
    public final int reason;

    @Override
    public final void invoke(Object obj) {
        int i = this.reason;
        AnalyticsListener listener = (AnalyticsListener) obj;
        listener.getClass();
        listener.onRepeatModeChanged(i);
    }

    /**
     * Only reason is kept. Both positions and eventTime are discarded.
     */
    public PositionAction(int reason, Player.PositionInfo oldPosition, Player.PositionInfo newPosition, AnalyticsListener.EventTime eventTime) {
        this.reason = reason;
    }
}
