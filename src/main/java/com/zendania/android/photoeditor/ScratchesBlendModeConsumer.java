package com.zendania.android.photoeditor;

import com.zendania.android.photoeditor.process.BlendMode;
import com.zendania.android.photoeditor.widget.BlendModeAdapter;

import functional.Consumer2;

/**
 * Passes each picked BlendMode to the fragment together with the adapter captured at construction;
 * a non-BlendMode argument fails the cast.
 */
public final class ScratchesBlendModeConsumer implements Consumer2 {

    public final ScratchesOptionsFragment fragment;

    public final BlendModeAdapter blendModeAdapter;

    public ScratchesBlendModeConsumer(ScratchesOptionsFragment scratchesOptionsFragment, BlendModeAdapter blendModeAdapter) {
        this.fragment = scratchesOptionsFragment;
        this.blendModeAdapter = blendModeAdapter;
    }

    @Override // functional.Consumer2
    public final void accept(Object obj) {
        ScratchesOptionsFragment.onBlendModeSelected(this.fragment, this.blendModeAdapter, (BlendMode) obj);
    }
}
