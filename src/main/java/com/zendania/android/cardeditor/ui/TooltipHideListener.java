/*
 * Hides the template fragment's tooltip placeholder once an animation ends, setting it to
 * View.GONE (8) so it takes no layout space afterwards.
 */
package com.zendania.android.cardeditor.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class TooltipHideListener extends AnimatorListenerAdapter {
    public final CardTemplateSelectionFragment fragment;

    public TooltipHideListener(CardTemplateSelectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        this.fragment.tooltipPlaceholder.setVisibility(8);
    }
}
