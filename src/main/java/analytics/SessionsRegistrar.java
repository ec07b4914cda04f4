/*
 * Provides a b_2 event that only type-checks its argument and a component factory that hands its
 * container to FirebaseSessionsRegistrar.a.
 */
package analytics;

import analytics.b_2;

import com.google.firebase.sessions.FirebaseSessionsRegistrar;

public final class SessionsRegistrar implements xd.u_2.a_2, wi.e_2 {
    public SessionsRegistrar() {}

    public SessionsRegistrar(b_2.a_2 eventTime, Exception e) {}

    @Override
    public void invoke(Object obj) {
        ((b_2) obj).getClass();
    }

    @Override
    public Object f(wi.y_2 container) {
        return FirebaseSessionsRegistrar.a(container);
    }

    public static void logMessage(String message, int code, String detail) {
        // The code is appended directly to the message, so ("err", 5, "tag") passes "tag" and
        // "err5" to xd.v_2.f.
        xd.v_2.f(detail, message + code);
    }
}
