/*
 * Holds a dc.e_2 value and, when invoked on a b_2 object, passes that value to the object's h
 * method.
 */
package analytics;

import analytics.b_2;

public final class DispatchTask implements xd.u_2.a_2 {
    public final dc.e_2 listener;

    public DispatchTask(b_2.a_2 eventTime, dc.e_2 event) {
        this.listener = event;
    }

    @Override
    public final void invoke(Object obj) {
        dc.e_2 event = this.listener;
        ((b_2) obj).h(event);
    }
}
