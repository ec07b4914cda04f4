package app.cardeditor.handlers;

import android.view.View;

import app.cards.PickPhotoEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Repeated taps add no second PickPhotoEvent while one is stored as sticky.
 */
public final class PhotoGalleryClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        final EventBus bus = EventBus.getDefault();
        final Object pending;
        // The check reads under the same lock that guards the sticky event map.
        synchronized (bus.stickyEvents) {
            pending = PickPhotoEvent.class.cast(bus.stickyEvents.get(PickPhotoEvent.class));
        }
        // Only post when no such sticky event is pending
        if (pending == null) {
            EventBus.getDefault().h(new PickPhotoEvent());
        }
    }
}
