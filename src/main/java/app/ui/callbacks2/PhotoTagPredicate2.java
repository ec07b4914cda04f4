/*
 * Predicate over photos that keeps those whose model id list contains the fragment's current
 * pageIndex.
 */
package app.ui.callbacks2;

import com.zendania.android.model.PhotoModel;
import com.zendania.android.ui.fragment.PhotoListFragment;

import java.util.List;
import java.util.function.Predicate;

public final class PhotoTagPredicate2 implements Predicate<PhotoModel> {
    public final PhotoListFragment fragment;

    public PhotoTagPredicate2(PhotoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean test(PhotoModel photo) {
        return verifyPhoto(photo);
    }

    private boolean verifyPhoto(PhotoModel photo) {
        // A photo whose id list is null makes the contains call throw a NullPointerException.
        List<Integer> ids = photo.getModelIds();
        return ids.contains(fragment.pageIndex);
    }
}
