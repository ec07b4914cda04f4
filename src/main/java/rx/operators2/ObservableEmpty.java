/*
 * Observable that completes at once on every subscription without emitting, shared as the single
 * INSTANCE.
 */
package rx.operators2;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.internal.fuseable.ScalarCallable;

final public class ObservableEmpty extends Observable<Object> implements ScalarCallable<Object> {

    public static final ObservableEmpty INSTANCE = new ObservableEmpty();

    /**
     * Returning null from this ScalarCallable marks the source as empty, so operators that check
     * it can skip subscribing.
     */
    @Override
    public final Object call() {
        return null;
    }

    @Override
    public final void subscribeActual(Observer<? super Object> observer) {
        observer.onSubscribe(EmptyDisposable.INSTANCE);
        observer.onComplete();
    }
}
