/*
 * Reacts to MultiBandColor changes by calling HsvPanelFragment.onColorBandChanged with three
 * values fixed at construction: the fragment, a ToolFilterDescriptor and the
 * MultiBandColorAdapter. Because the descriptor and adapter are bound once, the observer uses the
 * same pair for every later emission.
 */
package com.zendania.android.photoeditor;

import com.zendania.android.photoeditor.process.MultiBandColor;
import com.zendania.android.photoeditor.process.ToolFilterDescriptor;
import com.zendania.android.photoeditor.widget.MultiBandColorAdapter;

public final class HsvPanelMultiBandObserver implements androidx.lifecycle.Observer {

    public final HsvPanelFragment fragment;

    public final ToolFilterDescriptor descriptor;

    public final MultiBandColorAdapter adapter;

    public HsvPanelMultiBandObserver(HsvPanelFragment hsvPanelFragment, ToolFilterDescriptor toolFilterDescriptor, MultiBandColorAdapter multiBandColorAdapter) {
        this.fragment = hsvPanelFragment;
        this.descriptor = toolFilterDescriptor;
        this.adapter = multiBandColorAdapter;
    }

    @Override
    public final void onChanged(Object obj) {
        HsvPanelFragment.onColorBandChanged(this.fragment, this.descriptor, this.adapter, (MultiBandColor) obj);
    }
}
