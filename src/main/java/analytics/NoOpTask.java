/*
 * A b_2 event whose invoke only casts its argument, so it fails on a wrong type or null and
 * otherwise does nothing.
 */
package analytics;

import analytics.b_2;

public final class NoOpTask implements xd.u_2.a_2 {
    public NoOpTask(b_2.a_2 eventTime, String str, long j, long j2) {}

    @Override
    public final void invoke(Object obj) {
        ((b_2) obj).getClass();
    }
}
