/*
 * Turns each Void LiveData emission into a call to PhotoEditorFragment.handleToolSelected; only
 * the arrival of the event matters.
 */
package com.zendania.android.photoeditor;

import androidx.lifecycle.Observer;

public final class PhotoEditorVoidObserver3 implements Observer {
    public final PhotoEditorFragment fragment;

    public PhotoEditorVoidObserver3(PhotoEditorFragment photoEditorFragment) {
        this.fragment = photoEditorFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        PhotoEditorFragment.handleToolSelected(this.fragment, (Void) obj);
    }
}
