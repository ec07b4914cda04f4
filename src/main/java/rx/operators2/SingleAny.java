/*
 * Answers as a Single whether any upstream item passes the predicate. Each subscriber gets a
 * SingleAnyObserver that succeeds with true at the first match, cancelling upstream, succeeds with
 * false when upstream completes without one, and forwards errors, using done so only one outcome
 * is delivered. fuseToObservable gives RxJava an ObservableAny over the same source and predicate
 * to use when this Single is converted back to an Observable.
 */
package rx.operators2;

import app.functions.Predicates;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Predicate;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.fuseable.FuseToObservable;
import io.reactivex.plugins.RxJavaPlugins;

public final class SingleAny<T> extends Single<Boolean> implements FuseToObservable<Boolean> {
    public final ObservableSource<T> source;
    public final Predicate<? super T> predicate;

    public SingleAny(AnyUpstreamObservable source, Predicates.MatchPredicate predicate) {
        this.source = source;
        this.predicate = predicate;
    }

    @Override
    public final void subscribeActual(SingleObserver<? super Boolean> downstream) {
        source.subscribe(new SingleAnyObserver<>(downstream, predicate));
    }

    @Override
    public final Observable<Boolean> fuseToObservable() {
        return new ObservableAny<>(source, predicate);
    }

    public static final class SingleAnyObserver<T> implements Observer<T>, Disposable {

        public final Predicate<? super T> predicate;
        public final SingleObserver<? super Boolean> downstream;

        public Disposable upstream;
        public boolean done;

        public SingleAnyObserver(SingleObserver<? super Boolean> downstream, Predicate<? super T> predicate) {
            this.downstream = downstream;
            this.predicate = predicate;
        }

        @Override
        public final void onSubscribe(Disposable d) {
            // Only the first valid Disposable is kept; a null or repeated one is rejected by
            // validate.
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
                // After rethrowing fatal errors, a predicate failure cancels upstream and fails
                // the Single with that error.
                Exceptions.throwIfFatal(th);
                upstream.dispose();
                onError(th);
                return;
            }

            // A Single ends with onSuccess alone, so no completion follows; done stops later items
            // and signals from being tested or delivered.
            if (b) {
                done = true;
                upstream.dispose();
                downstream.onSuccess(true);
            }
        }

        @Override
        public final void onError(Throwable e) {
            // An error arriving after the outcome goes to RxJavaPlugins.onError.
            if (done) {
                RxJavaPlugins.onError(e);
                return;
            }
            done = true;
            downstream.onError(e);
        }

        @Override
        public final void onComplete() {
            // An empty source or one with no match, such as items 1 and 2 under x > 2, succeeds
            // with false.
            if (!done) {
                done = true;
                downstream.onSuccess(false);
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
