/*
 * Click listener that sends every click and the clicked view to
 * MultiSliderOptionPanelFragment.onResetClick on the panel it was constructed with.
 */
package com.zendania.android.photoeditor;

import android.view.View;

public final class MultiSliderActionClickListener implements View.OnClickListener {
    public final MultiSliderOptionPanelFragment panel;

    public MultiSliderActionClickListener(MultiSliderOptionPanelFragment multiSliderOptionPanelFragment) {
        this.panel = multiSliderOptionPanelFragment;
    }

    @Override
    public final void onClick(View view) {
        MultiSliderOptionPanelFragment.onResetClick(this.panel, view);
    }
}
