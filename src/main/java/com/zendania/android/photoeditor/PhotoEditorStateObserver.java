/*
 * Observes EditorState values and passes each one straight to updateUi on the fragment captured at
 * construction; values of another type fail the cast.
 */
package com.zendania.android.photoeditor;

import com.zendania.android.photoeditor.state.EditorState;

import androidx.lifecycle.Observer;

public final class PhotoEditorStateObserver implements Observer {
    public final PhotoEditorFragment2 fragment;

    public PhotoEditorStateObserver(PhotoEditorFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        this.fragment.updateUi((EditorState) obj);
    }
}
