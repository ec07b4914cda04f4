/*
 * Emits one Boolean saying whether any upstream item passes the predicate. subscribeActual wraps
 * each subscriber in an AnyObserver, which tests items as they arrive, emits true and cancels
 * upstream at the first match, emits false when upstream completes without one, and forwards
 * errors. Its done flag lets downstream get at most one result and one terminal signal.
 */
package rx.operators2;

import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Predicate;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.plugins.RxJavaPlugins;

public final class ObservableAny<T> extends AbstractSourceOperator<T, Boolean> {

    public final Predicate<? super T> predicate;

    public ObservableAny(ObservableSource<T> source, Predicate<? super T> predicate) {
        super(source);
        this.predicate = predicate;
    }

    @Override
    public final void subscribeActual(Observer<? super Boolean> observer) {
        source.subscribe(new AnyObserver<>(observer, predicate));
    }

    public static final class AnyObserver<T> implements Observer<T>, Disposable {

        public final Predicate<? super T> predicate;
        public final Observer<? super Boolean> downstream;

        public Disposable upstream;
        public boolean done;

        public AnyObserver(Observer<? super Boolean> downstream, Predicate<? super T> predicate) {
            this.downstream = downstream;
            this.predicate = predicate;
        }

        @Override
        public final void onSubscribe(Disposable d) {
            // validate refuses a null or second Disposable, so downstream receives this observer
            // in onSubscribe exactly once.
            if (DisposableHelper.validate(upstream, d)) {
                upstream = d;

                downstream.onSubscribe(this);
            }
        }

        @Override
        public final void onNext(T value) {
            if (done) {
                return;
            }

            boolean b;
            try {
                b = predicate.test(value);
            } catch (Throwable th) {
                // Fatal errors are rethrown; any other predicate failure cancels upstream and ends
                // the sequence with that error.
                Exceptions.throwIfFatal(th);
                upstream.dispose();
                onError(th);
                return;
            }

            // first match ends the sequence with true
            if (b) {
                done = true;
                upstream.dispose();
                downstream.onNext(true);
                downstream.onComplete();
            }
        }

        @Override
        public final void onError(Throwable e) {
            // A late error after the result is not delivered; it goes to the global RxJavaPlugins
            // handler instead.
            if (done) {
                RxJavaPlugins.onError(e);
                return;
            }
            done = true;
            downstream.onError(e);
        }

        @Override
        public final void onComplete() {
            // Completion without any match, including an empty source, yields false; for items 1,
            // 2, 3 and predicate x > 5 the result is false, while x > 2 gives true at 3.
            if (!done) {
                done = true;
                downstream.onNext(false);
                downstream.onComplete();
            }
        }

        @Override
        public final void dispose() {
            upstream.dispose();
        }

        @Override
        public final boolean isDisposed() {
            return upstream.isDisposed();
        }
    }
}
