package app.cardeditor.handlers;

import android.view.View;

import com.zendania.android.cardeditor.GetImageEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Repeated taps add no second GetImageEvent while one is stored as sticky.
 */
public final class PhotoGalleryClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        final EventBus bus = EventBus.getDefault();
        final Object pending;
        // getStickyEvent reads under the same lock that guards the sticky event map.
        pending = bus.getStickyEvent(GetImageEvent.class);
        // Only post when no such sticky event is pending
        if (pending == null) {
            EventBus.getDefault().postSticky(new GetImageEvent());
        }
    }
}
