/*
 * Observes EditorState updates for the texture options and passes each one, with the fragment,
 * texture adapter and blend mode adapter fixed at construction, to refreshOnEditorState.
 */
package com.zendania.android.photoeditor;

import com.zendania.android.photoeditor.state.EditorState;
import com.zendania.android.photoeditor.widget.BlendModeAdapter;
import com.zendania.android.photoeditor.widget.TextureAdapter;

import androidx.lifecycle.Observer;

public final class TextureStateObserver implements Observer {
    public final TextureOptionsFragment fragment;
    public final TextureAdapter textureAdapter;
    public final BlendModeAdapter blendModeAdapter;

    public TextureStateObserver(TextureOptionsFragment fragment, TextureAdapter textureAdapter,
                                BlendModeAdapter blendModeAdapter) {
        this.fragment = fragment;
        this.textureAdapter = textureAdapter;
        this.blendModeAdapter = blendModeAdapter;
    }

    @Override
    public final void onChanged(Object obj) {
        // The adapter references are captured once, so an adapter swapped in later would need a
        // new observer to be reached here.
        TextureOptionsFragment.refreshOnEditorState(this.fragment, this.textureAdapter,
                this.blendModeAdapter, (EditorState) obj);
    }
}
