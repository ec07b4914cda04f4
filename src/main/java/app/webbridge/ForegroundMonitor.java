package app.webbridge;

import android.content.Context;
import android.os.Handler;

import java.util.Collections;

import app.bridge.NativeBridge;
import app.session.ViewNode;
import app.tracking.TrackingTimer;

public final class ForegroundMonitor {

    public static ForegroundMonitor instance = new ForegroundMonitor();
    public boolean foreground;
    public boolean registered;


    public Context context;
    public ForegroundListener listener;
    public AppStateObserver lifecycleObserver;

    public interface ForegroundListener {
    }

    public ForegroundMonitor() {

    }

    /**
     * Stores the new state; a registered monitor notifies its views, and with a listener set
     * it also starts or stops the tracking timer.
     */
    public static void setForeground(ForegroundMonitor monitor, boolean foreground) {
        // Repeating the current state does nothing, so views are notified only on an actual
        // change.
        if (monitor.foreground != foreground) {
            monitor.foreground = foreground;
            // An unregistered monitor records the new state but notifies no views and leaves the
            // timer untouched.
            if (monitor.registered) {
                monitor.notifyWebViews();
                if (monitor.listener != null) {
                    // Going to the background starts the tracking timer. Returning to the
                    // foreground cancels its pending tick.
                    if (!monitor.foreground) {
                        TrackingTimer.start();
                    } else {
                        Handler handler = TrackingTimer.handler;
                        if (handler != null) {
                            handler.removeCallbacks(TrackingTimer.tickRunnable);
                            // A null handler marks the timer as stopped, so a later foreground
                            // switch skips the removal.
                            TrackingTimer.handler = null;
                        }
                    }
                }
            }
        }
    }

    public void notifyWebViews() {
        final boolean background = !this.foreground;
        final ViewRegistry viewregistry = ViewRegistry.instance;

        // tell the web content of each registered view that the app state has changed
        for (final ViewNode v : Collections.unmodifiableCollection(viewregistry.views)) {
            // only views whose target is still alive
            if (v.statePublisher.targetRef.get() != null) {
                final String state = background ? "backgrounded" : "foregrounded";
                NativeBridge.callMethod(v.statePublisher.getTarget(), "setState", state);
            }
        }
    }

}
