package app.ui.callbacks2;

import com.zendania.android.model.library.LibraryItemModel;

import java.util.function.Predicate;

public final class FreeItemPredicate implements Predicate<LibraryItemModel> {
    @Override
    public boolean test(LibraryItemModel libraryItemModel) {
        // The match is exact and case-sensitive, so only the lowercase string "free" passes.
        return libraryItemModel.getVisibility().equals("free");
    }
}
