package analytics;

import android.view.View;

import com.zendania.android.ui.fragment.PhotoPagerFragment;

import player.EventTimeAction;

/**
 * Runs one of two actions picked by kind: 0 treats target as an AnalyticsCollector, and any other
 * value treats it as a View.
 */
public final class SwitchRunnable implements Runnable {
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
            default:
                View view = (View) this.target;
                int i = PhotoPagerFragment.DEFAULT_PHOTO_ID;
                try {
                    // Any exception from enabling the view is dropped, and run always returns
                    // normally.
                    view.setEnabled(true);
                    return;
                } catch (Exception unused) {
                    return;
                }
        }
    }

    public SwitchRunnable(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }
}
