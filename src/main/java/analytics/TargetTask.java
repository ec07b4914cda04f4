/*
 * Captures an event time, an int and a long at construction and, when invoked on a b_2 object,
 * passes all three to its j method in that order.
 */
package analytics;

import analytics.b_2;

public final class TargetTask implements xd.u_2.a_2 {
    public final b_2.a_2 target;
    public final int low;
    public final long high;

    public TargetTask(b_2.a_2 eventTime, int i, long j, long j2) {
        this.target = eventTime;
        this.low = i;
        this.high = j;
    }

    @Override
    public final void invoke(Object obj) {
        b_2.a_2 targetTime = this.target;
        ((b_2) obj).j(targetTime, this.low, this.high);
    }
}
