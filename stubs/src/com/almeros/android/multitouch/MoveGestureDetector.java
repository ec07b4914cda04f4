/*
 * Stand-in for MoveGestureDetector of almeros android-gesture-detectors (not served by Maven): a
 * small working replacement, called members only. Reports how far the focus point (the mean of the
 * pointers) moved since the previous event.
 */
package com.almeros.android.multitouch;

import android.content.Context;
import android.graphics.PointF;
import android.view.MotionEvent;

public class MoveGestureDetector {

    public interface OnMoveGestureListener {
        boolean onMove(MoveGestureDetector detector);

        boolean onMoveBegin(MoveGestureDetector detector);

        void onMoveEnd(MoveGestureDetector detector);
    }

    public static class SimpleOnMoveGestureListener implements OnMoveGestureListener {
        public boolean onMove(MoveGestureDetector detector) {
            return false;
        }

        public boolean onMoveBegin(MoveGestureDetector detector) {
            return true;
        }

        public void onMoveEnd(MoveGestureDetector detector) {
        }
    }

    private final OnMoveGestureListener listener;
    private final PointF focusDelta = new PointF();
    private final PointF lastFocus = new PointF();
    private boolean inProgress;

    public MoveGestureDetector(Context context, OnMoveGestureListener listener) {
        this.listener = listener;
    }

    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        PointF focus = focus(event, action == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastFocus.set(focus);
                focusDelta.set(0, 0);
                // onMoveBegin fires here on the first touch, whereas the library's detector calls
                // it on the first ACTION_MOVE after the down.
                inProgress = listener.onMoveBegin(this);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                lastFocus.set(focus);
                break;
            case MotionEvent.ACTION_MOVE:
                if (!inProgress)
                    break;
                focusDelta.set(focus.x - lastFocus.x, focus.y - lastFocus.y);
                // Every move reaches onMove here, while the library's detector skips a move whose
                // pressure ratio to the previous event falls below its threshold.
                if (listener.onMove(this))
                    lastFocus.set(focus);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (inProgress)
                    listener.onMoveEnd(this);
                inProgress = false;
                break;
        }
        return true;
    }

    private static PointF focus(MotionEvent event, int skip) {
        float x = 0, y = 0;
        int count = 0;
        for (int i = 0; i < event.getPointerCount(); i++) {
            if (i == skip)
                continue;
            x += event.getX(i);
            y += event.getY(i);
            count++;
        }
        return count == 0 ? new PointF() : new PointF(x / count, y / count);
    }

    public PointF getFocusDelta() {
        return focusDelta;
    }
}
