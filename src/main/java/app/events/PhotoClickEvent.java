package app.events;

import com.zendania.android.model.PhotoModel;

/**
 * A photo was picked in the card maker's photo picker.
 */
public final class PhotoClickEvent {
    public final PhotoModel photo;

    public PhotoClickEvent(PhotoModel photo) {
        this.photo = photo;
    }
}
