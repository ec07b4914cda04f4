package events;

import com.zendania.android.model.PhotoModel;

/**
 * The photo pager moved to another photo; the photo list under it looks the photo up for its
 * return transition.
 */
public final class PhotoChangeEvent {
    public final PhotoModel photo;

    public PhotoChangeEvent(PhotoModel photo) {
        this.photo = photo;
    }
}
