/*
 * Raw Predicate accepting only TimerModel instances; null yields false, and an argument that is
 * not a PhotoModel fails the cast.
 */
package app.library.listeners;

import com.zendania.android.model.PhotoModel;
import com.zendania.android.model.TimerModel;

import java.util.function.Predicate;

public final class TimerModelPredicate implements Predicate {

    @Override
    final public boolean test(Object arg1) {
        final PhotoModel model = (PhotoModel) arg1;

        return model instanceof TimerModel;
    }
}
