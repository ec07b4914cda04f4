/*
 * Observer that casts each emitted value to EditorState and passes it, with the adapter stored at
 * construction, to ToolOptionsFragment.refreshAdapterSelection; other types throw
 * ClassCastException.
 */
package com.zendania.android.photoeditor;

import androidx.lifecycle.Observer;

import com.zendania.android.photoeditor.state.EditorState;

public final class ToolOptionsStateObserver implements Observer {
    public final EditorToolItemAdapter adapter;

    public ToolOptionsStateObserver(EditorToolItemAdapter editorToolItemAdapter) {
        this.adapter = editorToolItemAdapter;
    }

    @Override
    public final void onChanged(Object obj) {
        ToolOptionsFragment.refreshAdapterSelection(this.adapter, (EditorState) obj);
    }
}
