/*
 * Provides a component factory that delegates to the performance registrar, a no-op listener event
 * and a static lookup that names type codes.
 */
package analytics;

import com.google.firebase.perf.FirebasePerfRegistrar;

import components.ComponentContainer;
import components.ComponentFactory;
import util.ListenerSet;

public final class TypeNameResolver implements ListenerSet.Event, ComponentFactory {
    public TypeNameResolver() {
    }

    public TypeNameResolver(AnalyticsListener.EventTime eventTime, Exception exception) {
    }

    @Override
    public final Object create(ComponentContainer container) {
        return FirebasePerfRegistrar.a(container);
    }

    @Override
    public final void invoke(Object obj) {
        ((AnalyticsListener) obj).getClass();
    }

    /**
     * 1 maps to "Document" and 2 to "RenderOptions"; every other value returns the text "null".
     */
    public static String typeName(int i) {
        if (i == 1) {
            return "Document";
        }
        if (i != 2) {
            return "null";
        }
        return "RenderOptions";
    }
}
