/*
 * Delegates touches to ImageDisplayFragment.onOriginalLabelTouch and returns its result, which
 * tells the view system whether the event was consumed.
 */
package com.zendania.android.photoeditor;

import android.view.MotionEvent;
import android.view.View;

public final class ImageDisplayTouchListener implements View.OnTouchListener {
    public final ImageDisplayFragment fragment;

    public ImageDisplayTouchListener(ImageDisplayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return ImageDisplayFragment.onOriginalLabelTouch(this.fragment, view, motionEvent);
    }
}
