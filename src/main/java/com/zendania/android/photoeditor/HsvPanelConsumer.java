/*
 * Consumer that casts the supplied value to HsvPanelBinding and stores it on the captured fragment
 * through HsvPanelFragment.setBinding.
 */
package com.zendania.android.photoeditor;

import androidx.core.util.Consumer;
import bindings.HsvPanelBinding;

public final class HsvPanelConsumer implements Consumer {
    public final HsvPanelFragment fragment;

    public HsvPanelConsumer(HsvPanelFragment hsvPanelFragment) {
        this.fragment = hsvPanelFragment;
    }

    @Override
    public final void accept(Object obj) {
        HsvPanelFragment.setBinding(this.fragment, (HsvPanelBinding) obj);
    }
}
