/*
 * Observer that casts each emitted value to Void, which only null can pass, and hands it to
 * PhotoEditorFragment.handleUseTemplate on the stored fragment.
 */
package com.zendania.android.photoeditor;

import androidx.lifecycle.Observer;

public final class PhotoEditorVoidObserver implements Observer {
    public final PhotoEditorFragment fragment;

    public PhotoEditorVoidObserver(PhotoEditorFragment photoEditorFragment) {
        this.fragment = photoEditorFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        PhotoEditorFragment.handleUseTemplate(this.fragment, (Void) obj);
    }
}
