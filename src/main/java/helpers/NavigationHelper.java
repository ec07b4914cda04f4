package helpers;

import com.zendania.android.model.PhotoModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The photos the photo tab has loaded, kept by the activity so that the photo lists, the search
 * and the model pages filter them without asking the API again.
 */
public class NavigationHelper {
    public List<PhotoModel> photos;

    public final boolean isLoaded() {
        return photos != null;
    }

    public final List<PhotoModel> getPhotos() {
        return photos;
    }

    public final void setPhotos(List<PhotoModel> photos) {
        this.photos = photos != null ? new ArrayList<>(photos) : null;
    }

    /**
     * Forgets the photos (the premium state changed, or the activity ends): the next screen loads
     * them again.
     */
    public final void release() {
        photos = null;
    }
}
