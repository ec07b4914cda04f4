package rx.internal.observers;

import eq.n_2;

public class SingleItemQueue<T> extends AtomicFuseableQueue<T> {
    private static final long serialVersionUID = -5502432239815349361L;

    public T value;

    public final n_2<? super T> downstream;

    public SingleItemQueue(n_2<? super T> downstream) {
        super();
        this.downstream = downstream;
    }

    @Override
    public final int h(int requestMode) {
        // only mode 2 is granted; state 8 marks the fused queue as still empty
        if ((requestMode & 2) != 0) {
            lazySet(8);
            return 2;
        }
        return 0;
    }

    @Override
    public final boolean isEmpty() {
        // state 16 marks a value that is ready to be polled
        return get() != 16;
    }

    /**
     * Hands the value out at most once. After a poll the state is 32, and later polls return null.
     */
    @Override
    public final T poll() {
        if (get() == 16) {
            final T v = value;
            value = null;
            // The field is cleared before the state leaves 16, so the value is not held after
            // hand-off.
            lazySet(32);
            return v;
        }
        return null;
    }

    /**
     * Clearing also moves to state 32, so isEmpty is true and poll returns null.
     */
    @Override
    public final void clear() {
        lazySet(32);
        value = null;
    }
}
