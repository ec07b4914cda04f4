/*
 * Passes each EditorState emitted by LiveData to ImageDisplayFragment.onEditorStateChanged for the
 * fragment captured at construction; other value types fail the cast.
 */
package com.zendania.android.photoeditor;

import androidx.lifecycle.Observer;

import com.zendania.android.photoeditor.state.EditorState;

public final class ImageDisplayStateObserver implements Observer {
    public final ImageDisplayFragment fragment;

    public ImageDisplayStateObserver(ImageDisplayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object editorState) {
        ImageDisplayFragment.onEditorStateChanged(this.fragment, (EditorState) editorState);
    }
}
