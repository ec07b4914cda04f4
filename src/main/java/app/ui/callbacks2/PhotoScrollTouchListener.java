/*
 * While a finger is down on the view, it disables scrolling of the fragment's scroll container and
 * posts ScrollLockEvent(true) on the default EventBus. Lifting or cancelling the touch re-enables
 * scrolling and posts ScrollLockEvent(false).
 */
package app.ui.callbacks2;

import android.view.MotionEvent;
import android.view.View;

import com.zendania.android.ui.fragment.PhotoFragment;

import events.ScrollLockEvent;
import org.greenrobot.eventbus.EventBus;

public final class PhotoScrollTouchListener implements View.OnTouchListener {
    public final PhotoFragment fragment;

    public PhotoScrollTouchListener(PhotoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // ACTION_CANCEL is handled together with ACTION_UP, so scrolling is restored even when the
        // gesture is taken away instead of ending normally.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            fragment.scroll.setScrollingEnabled(false);
            EventBus.getDefault().post(new ScrollLockEvent(true));
        } else if (event.getAction() == MotionEvent.ACTION_UP
                || event.getAction() == MotionEvent.ACTION_CANCEL) {
            fragment.scroll.setScrollingEnabled(true);
            EventBus.getDefault().post(new ScrollLockEvent(false));
        }
        // Returning false lets the view keep handling the touch itself.
        return false;
    }
}
