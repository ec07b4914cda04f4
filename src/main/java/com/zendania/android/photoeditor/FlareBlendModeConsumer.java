package com.zendania.android.photoeditor;

import androidx.core.util.Consumer;
import com.zendania.android.photoeditor.process.BlendMode;
import com.zendania.android.photoeditor.widget.BlendModeAdapter;


/**
 * Passes the chosen blend mode, with the adapter captured at construction, to onBlendModeSelected.
 */
public final class FlareBlendModeConsumer implements Consumer {
    public final /* synthetic */ FlareOptionsFragment fragment;
    public final /* synthetic */ BlendModeAdapter adapter;

    public /* synthetic */ FlareBlendModeConsumer(FlareOptionsFragment flareOptionsFragment, BlendModeAdapter blendModeAdapter) {
        this.fragment = flareOptionsFragment;
        this.adapter = blendModeAdapter;
    }

    @Override // consumer.Consumer
    public final void accept(Object obj) {
        FlareOptionsFragment.onBlendModeSelected(this.fragment, this.adapter, (BlendMode) obj);
    }
}
