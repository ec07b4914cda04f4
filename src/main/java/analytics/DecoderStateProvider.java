/*
 * Combines a no-op listener event, a supplier that returns a new FilterTool on each call and a
 * static lookup from state codes to names.
 */
package analytics;

import suppliers.InstanceSupplier;
import tools.FilterTool;
import util.ListenerSet;

public final class DecoderStateProvider implements ListenerSet.Event, InstanceSupplier {
    public DecoderStateProvider() {
    }

    public DecoderStateProvider(AnalyticsListener.EventTime eventTime, float f) {
    }

    @Override
    public final Object get() {
        return new FilterTool();
    }

    @Override
    public final void invoke(Object obj) {
        ((AnalyticsListener) obj).getClass();
    }

    /**
     * Codes 1, 2 and 3 map to names. Any other value, 0 included, returns the text "null", not a
     * null reference.
     */
    public static String stateName(int i) {
        if (i == 1) {
            return "INITIALIZE";
        }
        if (i == 2) {
            return "SWITCH_TO_SOURCE_SERVICE";
        }
        if (i != 3) {
            return "null";
        }
        return "DECODE_DATA";
    }
}
