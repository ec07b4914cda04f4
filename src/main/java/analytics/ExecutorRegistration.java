/*
 * Bundles several single-purpose callbacks. invoke only type-checks its argument, a() builds a
 * one-element array holding a fresh jc.b_2 on each call, b always answers false, f returns the
 * executor from ExecutorsRegistrar.c, and get returns a Gradient value.
 */
package analytics;

import analytics.b_2;

import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.zendania.android.photoeditor.process.Gradient;

import java.util.concurrent.ScheduledExecutorService;

public final class ExecutorRegistration implements xd.u_2.a_2, o1.j_2, fc.n_2, wc.a_2.a_3, wi.e_2 {
    public ExecutorRegistration() {}

    public ExecutorRegistration(int i, b_2.a_2 eventTime, boolean z) {}

    @Override
    public void invoke(Object obj) {
        ((b_2) obj).getClass();
    }

    @Override
    public fc.j_2[] a() {
        return new fc.j_2[]{new jc.b_2()};
    }

    @Override
    public boolean b(int i, int i2, int i3, int i4, int i5) {
        return false;
    }

    @Override
    public Object f(wi.y_2 container) {
        // The cast throws ClassCastException if the holder yields anything other than a
        // ScheduledExecutorService.
        return (ScheduledExecutorService) ExecutorsRegistrar.c.get();
    }

    @Override
    public Object get() {
        return Gradient.getRoseCreamGradient();
    }
}
