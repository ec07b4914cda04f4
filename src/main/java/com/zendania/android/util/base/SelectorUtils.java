package com.zendania.android.util.base;

import android.view.MotionEvent;
import android.view.View;

/**
 * The press effect of the app's buttons: a touched view shrinks to the given scale and returns to
 * full size when the touch ends or is cancelled.
 */
public final class SelectorUtils {
    public static final float DEFAULT_SCALE = 0.9f;

    public static void selectorScale(View view, MotionEvent event) {
        selectorScale(view, event, DEFAULT_SCALE);
    }

    public static void selectorScale(View view, MotionEvent event, float scale) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                view.setScaleX(scale);
                view.setScaleY(scale);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                view.setScaleX(1f);
                view.setScaleY(1f);
                break;
        }
    }
}
