/*
 * Passes each layout change of the view it is attached to, with new and old bounds, to
 * PhotoEditorFragment.handleLayoutChange in the same argument order.
 */
package com.zendania.android.photoeditor;

import android.view.View;

public final class PhotoEditorLayoutListener implements View.OnLayoutChangeListener {
    public final PhotoEditorFragment fragment;

    public PhotoEditorLayoutListener(PhotoEditorFragment photoEditorFragment) {
        this.fragment = photoEditorFragment;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        PhotoEditorFragment.handleLayoutChange(this.fragment, view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);
    }
}
