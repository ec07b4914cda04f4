/*
 * Keeps only photos whose list of post ids contains the fragment's itemCount value; itemCount is
 * read on every test, so changing it alters later results.
 */
package app.ui.callbacks2;

import com.zendania.android.model.PhotoModel;
import com.zendania.android.ui.fragment.PhotoListFragment;

import java.util.function.Predicate;

public final class PhotoTagPredicate implements Predicate<PhotoModel> {
    public final PhotoListFragment fragment;

    public PhotoTagPredicate(PhotoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean test(PhotoModel photoModel) {
        return photoModel.getPostIds().contains(fragment.itemCount);
    }
}
