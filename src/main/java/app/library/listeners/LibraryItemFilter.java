/*
 * Predicate over LibraryItemModel objects whose rule is fixed by the filterType passed to the
 * constructor.
 */
package app.library.listeners;

import com.zendania.android.model.library.LibraryItemModel;

import java.util.function.Predicate;

/**
 * 0 - entity empty
 * other - pro
 */
public final class LibraryItemFilter implements Predicate {

    public final int filterType;

    public LibraryItemFilter(int filterType) {
        this.filterType = filterType;
    }

    @Override
    final public boolean test(Object arg1) {
        LibraryItemModel l = (LibraryItemModel) arg1;
        switch(filterType) {
            case 0:
                return l.isEntityEmpty();
            default:
                // Any non-zero type, such as 3, takes this branch; a null visibility would throw
                // here.
                return l.getVisibility().equals("pro");
        }
    }
}
