/*
 * Raw Predicate accepting only PhotoHeaderModel instances; null yields false, and an argument that
 * is not a PhotoModel fails the cast.
 */
package app.library.listeners;

import com.zendania.android.model.PhotoHeaderModel;
import com.zendania.android.model.PhotoModel;

import java.util.function.Predicate;

public final class PhotoHeaderPredicate implements Predicate {

    @Override
    final public boolean test(Object arg1) {
        final PhotoModel model = (PhotoModel) arg1;

        return model instanceof PhotoHeaderModel;
    }
}
