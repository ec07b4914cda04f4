package app.cards;

import com.zendania.android.model.PhotoModel;

import java.util.function.Predicate;

/**
 * Predicate that will return true if a photo is a PRO one, i.e. not available for free users.
 */
public final class PremiumPhotoFilter implements Predicate<PhotoModel> {
    @Override
    public boolean test(PhotoModel photoModel) {
        // Used with removeIf, so a true result drops the photo from the candidate list.
        return photoModel.isPro();
    }
}
