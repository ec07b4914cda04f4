package events;

import com.zendania.android.model.PhotoModel;

/**
 * A photo page asks its pager to open the full-screen viewer at this photo.
 */
public final class FullScreenEvent {
    public final PhotoModel photo;

    public FullScreenEvent(PhotoModel photo) {
        this.photo = photo;
    }
}
