/*
 * Click listener that passes each click and the clicked view to
 * MultiSliderOptionPanelFragment.onCloseClick on the panel it was constructed with.
 */
package com.zendania.android.photoeditor;

import android.view.View;

public final class MultiSliderClickListener implements View.OnClickListener {
    public final MultiSliderOptionPanelFragment panel;

    public MultiSliderClickListener(MultiSliderOptionPanelFragment multiSliderOptionPanelFragment) {
        this.panel = multiSliderOptionPanelFragment;
    }

    @Override
    public final void onClick(View view) {
        MultiSliderOptionPanelFragment.onCloseClick(this.panel, view);
    }
}
