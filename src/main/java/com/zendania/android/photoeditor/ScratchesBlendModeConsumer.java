/*
 * Delivers each chosen BlendMode to ScratchesOptionsFragment.onBlendModeSelected, along with the
 * fragment and BlendModeAdapter fixed at construction. Every call therefore works against the same
 * adapter instance, and a replaced adapter needs a new consumer.
 */
package com.zendania.android.photoeditor;

import androidx.core.util.Consumer;
import com.zendania.android.photoeditor.process.BlendMode;
import com.zendania.android.photoeditor.widget.BlendModeAdapter;


public final class ScratchesBlendModeConsumer implements Consumer {

    public final ScratchesOptionsFragment fragment;

    public final BlendModeAdapter blendModeAdapter;

    public ScratchesBlendModeConsumer(ScratchesOptionsFragment scratchesOptionsFragment, BlendModeAdapter blendModeAdapter) {
        this.fragment = scratchesOptionsFragment;
        this.blendModeAdapter = blendModeAdapter;
    }

    @Override
    public final void accept(Object obj) {
        ScratchesOptionsFragment.onBlendModeSelected(this.fragment, this.blendModeAdapter, (BlendMode) obj);
    }
}
