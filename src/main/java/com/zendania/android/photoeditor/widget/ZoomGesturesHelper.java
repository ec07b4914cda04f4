/*
 * Attaches one touch listener to the container that feeds every event to a pinch detector and a
 * gesture detector, and both change only the target's scale and translation. Pinching multiplies
 * the current scale, clamps it to 1..4 and reclamps the offset to the new allowed range. Dragging
 * moves the target only while it is zoomed, and a double tap or a pinch back to 1x calls reset.
 */
package com.zendania.android.photoeditor.widget;

import android.annotation.SuppressLint;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

/**
 * Pinch-to-zoom and drag for a view shown inside a container: touches on the container scale the
 * target between 1x and 4x and move it while zoomed; a double tap, or zooming back to 1x, puts it
 * back in place.
 */
public class ZoomGesturesHelper {

    private static final float MIN_SCALE = 1f;
    private static final float MAX_SCALE = 4f;

    @SuppressLint("ClickableViewAccessibility")
    public static void setupWithViews(View container, View target) {
        ScaleGestureDetector scaleDetector = new ScaleGestureDetector(container.getContext(),
                new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                    @Override
                    public boolean onScale(ScaleGestureDetector detector) {
                        // The new scale builds on the current scaleX: from 3.5, a pinch factor of
                        // 1.5 gives 5.25, which is clamped to 4.
                        float scale = Math.max(MIN_SCALE, Math.min(MAX_SCALE, target.getScaleX() * detector.getScaleFactor()));
                        target.setScaleX(scale);
                        target.setScaleY(scale);
                        // With the default centre pivot, a 1000-pixel-wide view at 2x overhangs by
                        // 500 on each side, so that is how far it may shift; shrinking the scale
                        // pulls an earlier offset back inside.
                        float maxX = target.getWidth() * (scale - 1f) / 2f;
                        float maxY = target.getHeight() * (scale - 1f) / 2f;
                        target.setTranslationX(Math.max(-maxX, Math.min(maxX, target.getTranslationX())));
                        target.setTranslationY(Math.max(-maxY, Math.min(maxY, target.getTranslationY())));
                        // Exact comparison works because the clamp returns MIN_SCALE itself at the
                        // bottom of the range.
                        if (scale == MIN_SCALE) {
                            reset(target);
                        }
                        return true;
                    }
                });
        GestureDetector gestureDetector = new GestureDetector(container.getContext(),
                new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                        if (target.getScaleX() > MIN_SCALE) {
                            // The image may move at most the width (height) it gained by zooming.
                            float maxX = target.getWidth() * (target.getScaleX() - 1f) / 2f;
                            float maxY = target.getHeight() * (target.getScaleY() - 1f) / 2f;
                            // distanceX is the previous position minus the current one, so
                            // subtracting it makes the image follow the finger.
                            target.setTranslationX(Math.max(-maxX, Math.min(maxX, target.getTranslationX() - distanceX)));
                            target.setTranslationY(Math.max(-maxY, Math.min(maxY, target.getTranslationY() - distanceY)));
                        }
                        return true;
                    }

                    @Override
                    public boolean onDoubleTap(MotionEvent e) {
                        reset(target);
                        return true;
                    }
                });
        container.setOnTouchListener((v, event) -> {
            scaleDetector.onTouchEvent(event);
            gestureDetector.onTouchEvent(event);
            // Returning true claims the whole gesture, so the container keeps getting the move and
            // up events that both detectors need.
            return true;
        });
    }

    private static void reset(View target) {
        target.setScaleX(MIN_SCALE);
        target.setScaleY(MIN_SCALE);
        target.setTranslationX(0f);
        target.setTranslationY(0f);
    }
}
