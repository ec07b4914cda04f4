/*
 * Acts as a b_2 event that only type-checks its argument, a component factory that delegates to
 * FirebaseInstallationsRegistrar.a with the given container, and a Gradient supplier.
 */
package analytics;

import analytics.b_2;

import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.zendania.android.photoeditor.process.Gradient;

public final class InstallationsComponent implements xd.u_2.a_2, o1.j_2, wi.e_2 {
    public InstallationsComponent() {}

    public InstallationsComponent(b_2.a_2 eventTime, zb.y0 format, dc.i_2 evaluation) {}

    @Override
    public void invoke(Object obj) {
        ((b_2) obj).getClass();
    }

    @Override
    public Object f(wi.y_2 container) {
        return FirebaseInstallationsRegistrar.a(container);
    }

    @Override
    public Object get() {
        return Gradient.getBlueMagentaRadial();
    }

    public static String stateName(int state) {
        // Codes 1 to 4 name a queue state, and any other value yields the string "null", not a
        // null reference.
        return 1 == state ? "IDLE" : 2 == state ? "QUEUING" : 3 == state ? "QUEUED" : 4 == state ? "RUNNING" : "null";
    }
}
