package analytics;

import player.EventTimeAction;

/**
 * The branch of SwitchRunnable that came with a copy of library internals (no caller passes kind 0).
 * Kept as it was, out of the build, like the other library-internal copies.
 */
public final class SwitchRunnableLibraryBranches implements Runnable {
    public final int kind;
    public final Object target;

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                AnalyticsCollector collector = (AnalyticsCollector) this.target;
                AnalyticsListener.EventTime eventTime = collector.currentEventTime();
                // The event goes out before the listener set is released, so listeners receive it
                // first.
                collector.sendEvent(eventTime, 1028, new EventTimeAction(1, eventTime));
                collector.listeners.release();
                return;
        }
    }

    public SwitchRunnableLibraryBranches(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }
}
