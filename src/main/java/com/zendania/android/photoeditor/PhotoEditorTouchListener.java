package com.zendania.android.photoeditor;

import android.view.MotionEvent;
import android.view.View;

public final class PhotoEditorTouchListener implements View.OnTouchListener {

    public final PhotoEditorFragment fragment;

    public PhotoEditorTouchListener(PhotoEditorFragment photoEditorFragment) {
        this.fragment = photoEditorFragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // The returned boolean tells Android whether the touch was consumed; handleOriginalTouch
        // decides it.
        return PhotoEditorFragment.handleOriginalTouch(this.fragment, view, motionEvent);
    }
}
