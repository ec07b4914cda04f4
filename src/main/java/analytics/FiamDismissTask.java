/*
 * Reports the dismissal of an in-app message when run. The handler and dismiss type come from the
 * constructor. Unless the message is a test message, a DismissEventLogger waits for the
 * installation ID and a "fiam_dismiss" event is logged. Then a ListenerRunnable is queued for
 * every registered dismiss listener. As a listener event it only null-checks its argument.
 */
package analytics;

import java.util.Collection;

import fiam.MessageDisplayCallbacks;
import functions.Action;
import inappmessaging.DismissEventLogger;
import inappmessaging.DisplayCallbacksHandler;
import inappmessaging.ListenerManager;
import inappmessaging.MetricsLogger;
import model.InAppMessage;
import runnables.ListenerRunnable;
import util.ListenerSet;

public final class FiamDismissTask implements ListenerSet.Event, Action {
    public final Object sender;
    public final Object receiver;

    @Override
    public final void invoke(Object obj) {
        ((AnalyticsListener) obj).getClass();
    }

    @Override
    public final void run() {
        DisplayCallbacksHandler handler = (DisplayCallbacksHandler) this.sender;
        MessageDisplayCallbacks.DismissType dismissType = (MessageDisplayCallbacks.DismissType) this.receiver;
        MetricsLogger metricsLogger = handler.metricsLogger;
        InAppMessage message = handler.message;
        metricsLogger.getClass();
        // Test messages skip both logging steps but still reach the dismiss listeners.
        if (!message.campaignMetadata.testMessage) {
            // This logger waits for the ID on the background executor, while the logEvent call
            // below is made directly on the current thread.
            metricsLogger.installations.getId().addOnSuccessListener(metricsLogger.backgroundExecutor, new DismissEventLogger(metricsLogger, message, dismissType));
            metricsLogger.logEvent(message, "fiam_dismiss", false);
        }
        ListenerManager listenerManager = metricsLogger.listenerManager;
        for (ListenerManager.DismissListenerEntry entry : (Collection<ListenerManager.DismissListenerEntry>) listenerManager.dismissListeners.values()) {
            listenerManager.executor.execute(new ListenerRunnable(entry, 1, message));
        }
    }

    /**
     * obj must be a DisplayCallbacksHandler and obj2 a DismissType, or run() fails with
     * ClassCastException.
     */
    public FiamDismissTask(Object obj, Object obj2) {
        this.sender = obj;
        this.receiver = obj2;
    }
}
