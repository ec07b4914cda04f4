/*
 * Observes EditorState updates for the gradient options and forwards each one, with the fragment,
 * gradient adapter and blend mode adapter captured at construction, to onEditorStateChanged.
 */
package com.zendania.android.photoeditor;

import com.zendania.android.photoeditor.state.EditorState;
import com.zendania.android.photoeditor.widget.BlendModeAdapter;
import com.zendania.android.photoeditor.widget.GradientAdapter;

import androidx.lifecycle.Observer;

public final class GradientStateObserver implements Observer {
    public final GradientOptionsFragment fragment;
    public final GradientAdapter gradientAdapter;
    public final BlendModeAdapter blendModeAdapter;

    public GradientStateObserver(GradientOptionsFragment fragment, GradientAdapter gradientAdapter,
                                 BlendModeAdapter blendModeAdapter) {
        this.fragment = fragment;
        this.gradientAdapter = gradientAdapter;
        this.blendModeAdapter = blendModeAdapter;
    }

    @Override
    public final void onChanged(Object obj) {
        // The same two adapter instances go in on every update; an adapter swapped in later would
        // not reach this call unless the observer is replaced.
        GradientOptionsFragment.onEditorStateChanged(this.fragment, this.gradientAdapter,
                this.blendModeAdapter, (EditorState) obj);
    }
}
