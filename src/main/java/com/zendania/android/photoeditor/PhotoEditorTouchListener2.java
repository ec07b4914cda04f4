/*
 * Delegates touches to PhotoEditorFragment.handleImageTouch and returns its result, which tells
 * the view system whether the event was consumed.
 */
package com.zendania.android.photoeditor;

import android.view.MotionEvent;
import android.view.View;

public final class PhotoEditorTouchListener2 implements View.OnTouchListener {
    public final PhotoEditorFragment fragment;

    public PhotoEditorTouchListener2(PhotoEditorFragment photoEditorFragment) {
        this.fragment = photoEditorFragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return PhotoEditorFragment.handleImageTouch(this.fragment, view, motionEvent);
    }
}
