/*
 * Supplies a string joiner, a b_2 event whose invoke only type-checks its argument, and a
 * component factory that passes its container to TransportRegistrar.a.
 */
package analytics;

import analytics.b_2;

import com.google.firebase.datatransport.TransportRegistrar;

public final class TransportComponent implements xd.u_2.a_2, wi.e_2 {
    public TransportComponent() {}

    public TransportComponent(b_2.a_2 eventTime, boolean z) {}

    public static String concat(String s1, String s2) {
        // A null argument is rendered as "null", so concat(null, "x") gives "nullx".
        return s1 + s2;
    }

    @Override
    public void invoke(Object obj) {
        ((b_2) obj).getClass();
    }

    @Override
    public Object f(wi.y_2 container) {
        return TransportRegistrar.a(container);
    }
}
