/*
 * Stateless observer that hands each Void signal to PhotoEditorFragment.handleEmptyEvent.
 */
package com.zendania.android.photoeditor;

public final class PhotoEditorVoidObserver2 implements androidx.lifecycle.Observer {

    @Override
    public final void onChanged(Object obj) {
        PhotoEditorFragment.handleEmptyEvent((Void) obj);
    }
}
