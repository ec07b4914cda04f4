/*
 * Base for Observable operators holding one upstream ObservableSource of T while emitting items of
 * type U.
 */
package rx.operators2;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

public abstract class AbstractSourceOperator<T, U> extends Observable<U> {
    public final ObservableSource<T> source;

    public AbstractSourceOperator(ObservableSource<T> source) {
        this.source = source;
    }
}
