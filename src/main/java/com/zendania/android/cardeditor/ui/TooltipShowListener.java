/*
 * Makes the template fragment's tooltip placeholder visible with View.VISIBLE (0) as an animation
 * starts, so it stays on screen throughout the animation.
 */
package com.zendania.android.cardeditor.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class TooltipShowListener extends AnimatorListenerAdapter {
    public final CardTemplateSelectionFragment fragment;

    public TooltipShowListener(CardTemplateSelectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        this.fragment.tooltipPlaceholder.setVisibility(0);
    }
}
