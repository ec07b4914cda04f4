/*
 * Consumer that casts each accepted value to BlendMode and calls
 * FlareOptionsFragment.onBlendModeSelected with it, the owning fragment and the BlendModeAdapter
 * given at construction.
 */
package com.zendania.android.photoeditor;

import androidx.core.util.Consumer;
import com.zendania.android.photoeditor.process.BlendMode;
import com.zendania.android.photoeditor.widget.BlendModeAdapter;


public final class FlareBlendModeConsumer implements Consumer {
    public final FlareOptionsFragment fragment;
    public final BlendModeAdapter adapter;

    public FlareBlendModeConsumer(FlareOptionsFragment flareOptionsFragment, BlendModeAdapter blendModeAdapter) {
        this.fragment = flareOptionsFragment;
        this.adapter = blendModeAdapter;
    }

    @Override
    public final void accept(Object obj) {
        FlareOptionsFragment.onBlendModeSelected(this.fragment, this.adapter, (BlendMode) obj);
    }
}
