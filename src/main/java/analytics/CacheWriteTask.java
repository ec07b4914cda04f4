/*
 * Puts several single-method callbacks in one stateless class. As a listener event it only
 * null-checks its argument, and as an error handler it ignores the exception. As a component
 * factory it delegates to the messaging registrar, as a supplier it returns a new SharpenTool on
 * every call, and as an action it passes the text "Wrote to cache" to a helper.
 */
package analytics;

import android.net.Uri;

import com.google.firebase.messaging.FirebaseMessagingRegistrar;

import components.ComponentContainer;
import components.ComponentFactory;
import errors.ErrorHandler;
import functions.Action;
import suppliers.InstanceSupplier;
import tools.SharpenTool;
import util.ListenerSet;

public final class CacheWriteTask implements ListenerSet.Event, InstanceSupplier, ErrorHandler, Action, ComponentFactory {
    public CacheWriteTask() {
    }

    /**
     * Both arguments are ignored, so instances made either way behave the same.
     */
    public CacheWriteTask(AnalyticsListener.EventTime eventTime, boolean z) {
    }

    @Override
    public final void onError(Exception exc) {
    }

    @Override
    public final Object create(ComponentContainer container) {
        return FirebaseMessagingRegistrar.a(container);
    }

    @Override
    public final Object get() {
        return new SharpenTool();
    }

    /**
     * getClass() only throws NullPointerException for a null listener; no listener method is
     * called.
     */
    @Override
    public final void invoke(Object obj) {
        ((AnalyticsListener) obj).getClass();
    }

    @Override
    public final void run() {
        androidx.appcompat.widget.m_2.a("Wrote to cache");
    }

    /**
     * Plain concatenation, so a null uri appends the text "null" instead of failing.
     */
    public static String concatUri(String str, Uri uri) {
        return str + uri;
    }
}
