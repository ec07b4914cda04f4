/*
 * Mixes a no-op listener event and a supplier of new OverlayTool objects with two static helpers.
 * One accepts only the values 1 and 2; the other logs an error and returns a new RemoteException.
 */
package analytics;

import android.os.RemoteException;

import logging.ErrorLogger;
import suppliers.InstanceSupplier;
import tools.OverlayTool;
import util.ListenerSet;

public final class RemoteErrorFactory implements ListenerSet.Event, InstanceSupplier {
    public RemoteErrorFactory() {
    }

    public RemoteErrorFactory(AnalyticsListener.EventTime eventTime, String str, long l, long l2) {
    }

    public static int requireKnownValue(int i) {
        if (i == 1) {
            return 1;
        }
        if (i != 2) {
            // throw null raises a NullPointerException, so any value other than 1 or 2 fails here.
            throw null;
        }
        return 2;
    }

    @Override
    public final Object get() {
        return new OverlayTool();
    }

    @Override
    public final void invoke(Object obj) {
        ((AnalyticsListener) obj).getClass();
    }

    public static RemoteException createRemoteException(String str, Throwable th) {
        // The message and cause go only to the logger; the returned exception carries neither.
        ErrorLogger.logError(str, th);
        return new RemoteException();
    }
}
