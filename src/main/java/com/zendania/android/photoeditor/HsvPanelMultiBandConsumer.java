package com.zendania.android.photoeditor;

import com.zendania.android.photoeditor.process.MultiBandColor;

import functional.Consumer2;

/**
 * Forwards a selected MultiBandColor to onColorBandSelected; the fragment is the only captured
 * state.
 */
public final class HsvPanelMultiBandConsumer implements Consumer2 {

    public final HsvPanelFragment fragment;

    public HsvPanelMultiBandConsumer(HsvPanelFragment hsvPanelFragment) {
        this.fragment = hsvPanelFragment;
    }

    @Override // functional.Consumer2
    public final void accept(Object obj) {
        HsvPanelFragment.onColorBandSelected(this.fragment, (MultiBandColor) obj);
    }
}
