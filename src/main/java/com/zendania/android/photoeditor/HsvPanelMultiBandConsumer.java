/*
 * Passes each selected MultiBandColor, with the fragment captured at construction, to
 * HsvPanelFragment.onColorBandSelected; it keeps no selection state of its own.
 */
package com.zendania.android.photoeditor;

import androidx.core.util.Consumer;
import com.zendania.android.photoeditor.process.MultiBandColor;


public final class HsvPanelMultiBandConsumer implements Consumer {

    public final HsvPanelFragment fragment;

    public HsvPanelMultiBandConsumer(HsvPanelFragment hsvPanelFragment) {
        this.fragment = hsvPanelFragment;
    }

    @Override
    public final void accept(Object obj) {
        HsvPanelFragment.onColorBandSelected(this.fragment, (MultiBandColor) obj);
    }
}
