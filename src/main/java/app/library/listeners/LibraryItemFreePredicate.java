/*
 * Raw Predicate that casts each argument to LibraryItemModel and accepts it when its entity is
 * empty.
 */
package app.library.listeners;

import com.zendania.android.model.library.LibraryItemModel;

import java.util.function.Predicate;

public final class LibraryItemFreePredicate implements Predicate {

    @Override
    final public boolean test ( Object arg1 ) {
        LibraryItemModel l = (LibraryItemModel) arg1;
        return l.isEntityEmpty();
    }
}
