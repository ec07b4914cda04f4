/*
 * Reports an in-app message display error when run. The handler and error reason come from the
 * constructor. Unless the message is a test message, an ErrorEventLogger is attached to the
 * installation-ID task. Then an ErrorNotifyRunnable is queued on the listener manager's executor
 * for every registered error listener. As a listener event it only null-checks its argument.
 */
package analytics;

import java.io.Serializable;
import java.util.Collection;

import fiam.MessageDisplayCallbacks;
import functions.Action;
import inappmessaging.DisplayCallbacksHandler;
import inappmessaging.ErrorEventLogger;
import inappmessaging.ErrorNotifyRunnable;
import inappmessaging.ListenerManager;
import inappmessaging.MetricsLogger;
import model.InAppMessage;
import util.ListenerSet;

public final class ControllerCallbackTask implements ListenerSet.Event, Action {
    /**
     * Must be a DisplayCallbacksHandler; run() casts it without checking.
     */
    public final Object sender;
    /**
     * Must be an ErrorReason, or run() throws ClassCastException.
     */
    public final Serializable receiver;

    @Override
    public final void invoke(Object obj) {
        ((AnalyticsListener) obj).getClass();
    }

    @Override
    public final void run() {
        DisplayCallbacksHandler handler = (DisplayCallbacksHandler) this.sender;
        MessageDisplayCallbacks.ErrorReason errorReason = (MessageDisplayCallbacks.ErrorReason) this.receiver;
        MetricsLogger metricsLogger = handler.metricsLogger;
        InAppMessage message = handler.message;
        metricsLogger.getClass();
        // Test messages skip the error event, but the listeners below are still notified.
        if (!message.campaignMetadata.testMessage) {
            // The logger runs on the background executor only after the ID task succeeds.
            metricsLogger.installations.getId().addOnSuccessListener(metricsLogger.backgroundExecutor, new ErrorEventLogger(metricsLogger, message, errorReason));
        }
        ListenerManager listenerManager = metricsLogger.listenerManager;
        // Each listener gets its own runnable, so the thread and order of delivery depend on the
        // executor.
        for (ListenerManager.ErrorListenerEntry entry : (Collection<ListenerManager.ErrorListenerEntry>) listenerManager.errorListeners.values()) {
            listenerManager.executor.execute(new ErrorNotifyRunnable(entry, message, errorReason, 0));
        }
    }

    public ControllerCallbackTask(Object sender, Serializable serializable) {
        this.sender = sender;
        this.receiver = serializable;
    }
}
