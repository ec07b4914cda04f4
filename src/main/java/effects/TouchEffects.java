package effects;

import android.view.MotionEvent;
import android.view.View;

/**
 * The press effect of the app's buttons and list items: a touched view shrinks to 90% and grows
 * back when the touch ends or is cancelled.
 */
public final class TouchEffects {

    public static void animate(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                view.animate().scaleX(0.9f).scaleY(0.9f).setDuration(100).start();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                view.animate().scaleX(1f).scaleY(1f).setDuration(100).start();
                break;
        }
    }
}
