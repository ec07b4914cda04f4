/*
 * Attach to a view to stop its own touch handling; returning true marks every event as consumed.
 */
package mraid;

import android.view.MotionEvent;
import android.view.View;

/* Consumes every touch event. */
public final class TouchBlocker implements View.OnTouchListener {
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return true;
    }
}
