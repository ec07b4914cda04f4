/*
 * Passes on only the upstream items that satisfy the predicate. FilterObserver tests each item in
 * onNext and forwards matches; when fusion has been agreed, onNext only forwards a null signal and
 * the consumer pulls items through poll, which drops non-matching ones.
 */
package rx.operators2;

import app.filters.FilterPredicate;

import io.reactivex.Observer;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Predicate;
import io.reactivex.internal.fuseable.QueueDisposable;
import rx.internal.observers.BasicFuseableObserver;

final public class ObservableFilter<T> extends AbstractSourceOperator<T, T> {

    public final Predicate<? super T> predicate;

    public ObservableFilter(FilterUpstreamObservable source, FilterPredicate predicate) {
        super(source);
        this.predicate = predicate;
    }

    @Override
    public final void subscribeActual(Observer<? super T> observer) {
        source.subscribe(new FilterObserver<>(observer, predicate));
    }

    public final static class FilterObserver<T> extends BasicFuseableObserver<T, T> {

        public final Predicate<? super T> predicate;

        public FilterObserver(Observer<? super T> actual, Predicate<? super T> predicate) {
            super(actual);
            this.predicate = predicate;
        }

        @Override
        final public void onNext(T t) {
            if (sourceMode == QueueDisposable.NONE) {
                boolean b;

                try {
                    b = predicate.test(t);
                } catch (Throwable e) {
                    Exceptions.throwIfFatal(e);
                    upstream.dispose();
                    onError(e);
                    return;
                }
                if (b) {
                    downstream.onNext(t);
                }
            } else {
                // fused mode: values are pulled and filtered in poll()
                downstream.onNext(null);
            }
        }

        @Override
        final public int requestFusion(int mode) {
            // Fusion is handed on to the upstream queue unless the requested mode has the boundary
            // flag, since the predicate would then run on the consumer's thread.
            return transitiveBoundaryFusion(mode);
        }

        @Override
        final public T poll() throws Exception {
            // Loops until an item matches or the queue is empty; with queued 1, 2, 3 and an
            // even-number predicate, the first poll drops 1 and returns 2, the next drops 3 and
            // returns null. A predicate error escapes from poll.
            T t;

           do {
               t = qd.poll();
           } while (t != null && !predicate.test(t));

           return t;
        }
    }
}
