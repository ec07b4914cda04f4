/*
 * Passes each EditorState emitted by LiveData to FlareOptionsFragment.onEditorStateChanged,
 * together with the fragment and the texture and blend mode adapters captured at construction, so
 * the handler can update both lists from one state.
 */
package com.zendania.android.photoeditor;

import androidx.lifecycle.Observer;

import com.zendania.android.photoeditor.state.EditorState;
import com.zendania.android.photoeditor.widget.BlendModeAdapter;
import com.zendania.android.photoeditor.widget.TextureAdapter;

public final class FlareStateObserver implements Observer {
    public final FlareOptionsFragment fragment;
    public final TextureAdapter textureAdapter;
    public final BlendModeAdapter blendModeAdapter;

    public FlareStateObserver(FlareOptionsFragment flareOptionsFragment, TextureAdapter textureAdapter, BlendModeAdapter blendModeAdapter) {
        this.fragment = flareOptionsFragment;
        this.textureAdapter = textureAdapter;
        this.blendModeAdapter = blendModeAdapter;
    }

    @Override
    public final void onChanged(Object obj) {
        // The cast requires the observed LiveData to carry EditorState values.
        FlareOptionsFragment.onEditorStateChanged(this.fragment, this.textureAdapter, this.blendModeAdapter, (EditorState) obj);
    }
}
