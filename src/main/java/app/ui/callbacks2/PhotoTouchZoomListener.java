/*
 * Calls the fragment's onZoomClick when the touch ends and returns false, so the view's own touch
 * handling still runs on every event.
 */
package app.ui.callbacks2;

import android.view.MotionEvent;
import android.view.View;

import com.zendania.android.ui.fragment.PhotoFragment;

public final class PhotoTouchZoomListener implements View.OnTouchListener {
    public final PhotoFragment fragment;

    public PhotoTouchZoomListener(PhotoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only the lift of the last finger matches; down, move and cancel pass straight through.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            fragment.onZoomClick();
        }
        return false;
    }
}
