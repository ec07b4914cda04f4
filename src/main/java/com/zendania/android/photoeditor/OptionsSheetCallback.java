/*
 * Keeps the editor's toolbar out of the way of the options bottom sheet. Each sheet state change
 * is posted to the fragment's main-thread handler with a 250 ms delay. When it runs, the toolbar
 * is hidden if the sheet is expanded and shown for any other state.
 */
package com.zendania.android.photoeditor;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.transition.TransitionManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

class OptionsSheetCallback extends BottomSheetBehavior.BottomSheetCallback {
    public final PhotoEditorFragment fragment;

    public OptionsSheetCallback(PhotoEditorFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onStateChanged(@NonNull View bottomSheet, int newState) {
        // Clearing the queue first drops any earlier pending state, so a quick pass through
        // several states applies only the last one.
        fragment.transitionHandler.removeCallbacksAndMessages(null);
        fragment.transitionHandler.postDelayed(() -> handleSheetState(newState), 250);
    }

    @Override
    public void onSlide(@NonNull View bottomSheet, float slideOffset) {

    }

    static void handleSheetState(OptionsSheetCallback owner, int newState) {
        owner.handleSheetState(newState);
    }

    // Hides the toolbar while the options panel is expanded
    private void handleSheetState(int newState) {
        if (newState == BottomSheetBehavior.STATE_EXPANDED) {
            // Checking the current visibility first avoids starting a transition when nothing
            // would change.
            if (fragment.binding.toolbar.getVisibility() != View.INVISIBLE) {
                TransitionManager.beginDelayedTransition((ViewGroup) fragment.binding.toolbar.getParent(), null);
                fragment.binding.toolbar.setVisibility(View.INVISIBLE);
            }
        } else {
            if (fragment.binding.toolbar.getVisibility() != View.VISIBLE) {
                TransitionManager.beginDelayedTransition((ViewGroup) fragment.binding.toolbar.getParent(), null);
                fragment.binding.toolbar.setVisibility(View.VISIBLE);
            }
        }
    }
}
