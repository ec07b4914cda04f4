/*
 * Routes each EditorState emission to ScratchesOptionsFragment.onEditorStateChanged, together with
 * the fragment and the two adapters bound at construction, a TextureAdapter and a
 * BlendModeAdapter. The handler gets the state and both adapters in one call. Because the adapters
 * are fixed here, replacing either one requires registering a new observer.
 */
package com.zendania.android.photoeditor;

import com.zendania.android.photoeditor.state.EditorState;
import com.zendania.android.photoeditor.widget.BlendModeAdapter;
import com.zendania.android.photoeditor.widget.TextureAdapter;

public final class ScratchesEditorStateObserver implements androidx.lifecycle.Observer {

    public final ScratchesOptionsFragment fragment;

    public final TextureAdapter textureAdapter;

    public final BlendModeAdapter blendModeAdapter;

    public ScratchesEditorStateObserver(ScratchesOptionsFragment scratchesOptionsFragment, TextureAdapter textureAdapter, BlendModeAdapter blendModeAdapter) {
        this.fragment = scratchesOptionsFragment;
        this.textureAdapter = textureAdapter;
        this.blendModeAdapter = blendModeAdapter;
    }

    @Override
    public final void onChanged(Object obj) {
        ScratchesOptionsFragment.onEditorStateChanged(this.fragment, this.textureAdapter, this.blendModeAdapter, (EditorState) obj);
    }
}
