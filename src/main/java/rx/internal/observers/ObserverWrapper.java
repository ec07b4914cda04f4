package rx.internal.observers;

import eq.q_2;

import java.util.concurrent.atomic.AtomicReference;

/**
 * A {@link q_2} that forwards values and errors to another {@code q_2}
 * and stores its upstream disposable in a shared reference.
 *
 * @param <T> the value type
 */
public final class ObserverWrapper<T> implements q_2<T> {

    public final AtomicReference<gq.b_2> reference;
    public final q_2<? super T> downstream;

    /**
     * @param reference the reference that receives the upstream disposable
     * @param downstream the downstream observer
     */
    public ObserverWrapper(AtomicReference<gq.b_2> reference, q_2<? super T> downstream) {
        super();
        this.reference = reference;
        this.downstream = downstream;
    }

    /**
     * The upstream disposable goes into the shared reference rather than a field. Disposing it
     * happens through whoever holds that reference.
     */
    @Override
    public final void b(final gq.b_2 upstream) {
        kq.b_2.m(reference, upstream);
    }

    /**
     * Values and errors pass straight through. No terminal-once guard is kept here.
     */
    @Override
    public final void c(final T t) {
        this.downstream.c(t);
    }

    @Override
    public final void onError(final Throwable throwable) {
        this.downstream.onError(throwable);
    }
}
