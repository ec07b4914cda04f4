/*
 * Holds one gq.b_2 in an atomic reference. On a or onError it stores kq.b_2.DISPOSED, and onError
 * also passes the error on to yq.a_2.b.
 */
package rx.internal.observers;

import java.util.concurrent.atomic.AtomicReference;

public final class DisposableSlot extends AtomicReference<gq.b_2>
implements eq.b_2, gq.b_2 {

    private static final long serialVersionUID = -7545121636549663526L;

    @Override
    public final void b(gq.b_2 upstream) {
        kq.b_2.o(this, upstream);
    }

    @Override
    public final void a() {
        lazySet(kq.b_2.DISPOSED);
    }

    @Override
    public final void onError(Throwable t) {
        lazySet(kq.b_2.DISPOSED);
        // The error is wrapped in hq.c_2 before it is handed on.
        yq.a_2.b(new hq.c_2(t));
    }

    @Override
    public final void g() {
        kq.b_2.h(this);
    }
}
