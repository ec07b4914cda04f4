package rx.internal.observers;

import eq.n_2;

/**
 * Base observer that relays terminal events to its downstream at most once
 * and keeps the upstream's queue, if the upstream offers one.
 *
 * @param <T> the upstream value type
 * @param <R> the downstream value type
 */
public abstract class FuseableRelayObserver<T, R>
implements n_2<T>, mq.e_2<R> {
    /** The downstream observer. */
    public final n_2<? super R> downstream;

    /** The upstream disposable. */
    public gq.b_2 upstream;

    /** The upstream's queue, if not null. */
    public mq.e_2<T> queue;
    
    /** Set once a terminal event has been relayed. */
    public boolean done;

    /** The fusion mode granted by the upstream queue. */
    public int fusionMode;

    public FuseableRelayObserver(n_2<? super R> downstream) {
        this.downstream = downstream;
    }

    /**
     * Accepts an upstream only when kq.b_2.p passes. It keeps the upstream's queue when the
     * upstream offers one.
     */
    @Override
    public final void b(gq.b_2 upstream) {
        if (kq.b_2.p(this.upstream, upstream)) {
            this.upstream = upstream;
            if (upstream instanceof mq.e_2) {
                this.queue = (mq.e_2<T>) upstream;
            }

            // Subscribes downstream last, so any fusion request from downstream already sees the
            // captured queue.
            downstream.b(this);
        }
    }

    /**
     * Requests the given fusion mode from the upstream queue unless bit 4 is set,
     * remembers a granted mode and returns it, or 0 if nothing was granted.
     */
    public final int requestUpstreamFusion(int mode) {
        mq.f_2 queue = this.queue;
        // Setting bit 4 refuses fusion here. Without an upstream queue nothing can be granted.
        if (queue != null && (mode & 4) == 0) {
            int granted = queue.h(mode);
            // A refused request leaves the earlier fusionMode unchanged.
            if (granted != 0) {
                fusionMode = granted;
            }
            return granted;
        }
        return 0;
    }

    @Override
    public final void onError(Throwable t) {
        // An error after a terminal event goes to yq.a_2.b instead of downstream, so downstream
        // gets at most one terminal event.
        if (done) {
            yq.a_2.b(t);
        } else {
            done = true;
            downstream.onError(t);
        }
    }

    /**
     * Values reach this relay only from upstream; offering into it always throws.
     */
    @Override
    public final boolean offer(R v) {
        throw new UnsupportedOperationException("Should not be called!");
    }

    @Override
    public final void a() {
        if (!done) {
            done = true;
            downstream.a();
        }
    }

    /**
     * isEmpty and clear need a captured upstream queue. The field is null otherwise.
     */
    @Override
    public final boolean isEmpty() {
        return queue.isEmpty();
    }

    @Override
    public final void clear() {
        queue.clear();
    }

    @Override
    public final void g() {
        upstream.g();
    }
}
