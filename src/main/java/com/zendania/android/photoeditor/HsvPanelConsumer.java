package com.zendania.android.photoeditor;

import androidx.core.util.Consumer;
import bindings.HsvPanelBinding;

/**
 * Passes the supplied HSV panel binding to HsvPanelFragment.setBinding.
 */
public final class HsvPanelConsumer implements Consumer {
    public final /* synthetic */ HsvPanelFragment fragment;

    public /* synthetic */ HsvPanelConsumer(HsvPanelFragment hsvPanelFragment) {
        this.fragment = hsvPanelFragment;
    }

    @Override // consumer.Consumer
    public final void accept(Object obj) {
        HsvPanelFragment.setBinding(this.fragment, (HsvPanelBinding) obj);
    }
}
