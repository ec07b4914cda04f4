/*
 * Base for mq.e_2 queues with no atomic state, where offer always throws
 * UnsupportedOperationException.
 */
package rx.internal.observers;

public abstract class BaseFuseableQueue<T> implements mq.e_2<T> {

    @Override
    public final boolean offer(T value) {
        throw new UnsupportedOperationException("Should not be called");
    }
}
