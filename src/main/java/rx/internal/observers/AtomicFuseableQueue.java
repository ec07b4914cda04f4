/*
 * Base for mq.e_2 queues whose state lives in the inherited AtomicInteger, where offer always
 * throws UnsupportedOperationException.
 */
package rx.internal.observers;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class AtomicFuseableQueue<T> extends AtomicInteger implements mq.e_2<T> {

    private static final long serialVersionUID = -1001730202384742097L;

    @Override
    public final boolean offer(T value) {
        throw new UnsupportedOperationException("Should not be called");
    }
}
