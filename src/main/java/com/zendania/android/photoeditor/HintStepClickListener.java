/*
 * Click listener whose kind chooses the action: 0 resets and hides a
 * SingleSliderOptionPanelFragment, any other value moves a StoryHintActivity on to its third hint.
 */
package com.zendania.android.photoeditor;

import android.view.View;

import com.zendania.android.R;
import com.zendania.android.ui.StoryHintActivity;

import hints.HintDismissRunnable;
import hints.HintRevealRunnable;

import java.util.Locale;

public final class HintStepClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public HintStepClickListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                SingleSliderOptionPanelFragment.resetAndHidePanel((SingleSliderOptionPanelFragment) this.target, view);
                return;
            default:
                StoryHintActivity storyHintActivity = (StoryHintActivity) this.target;
                // Show tip and title, then stop and hide the continue prompt; 0 and 8 are
                // View.VISIBLE and View.GONE.
                storyHintActivity.hintTip.setVisibility(0);
                storyHintActivity.hintTitle.setVisibility(0);
                storyHintActivity.hintContinue.clearAnimation();
                storyHintActivity.hintContinue.setVisibility(8);
                // Fills the hint title template with the number 3 using the device's default
                // locale.
                storyHintActivity.hintTip.setText(String.format(Locale.getDefault(), storyHintActivity.getString(R.string.story_player_hint_title), 3));
                storyHintActivity.hintTitle.setText(R.string.story_player_hint_3);
                // hintStep is set to 5 before resetHintState and prepareHintLayout run.
                storyHintActivity.hintStep = 5;
                storyHintActivity.resetHintState();
                storyHintActivity.prepareHintLayout();
                // Hide the menu and action list while showing the scenes and icon for this step.
                storyHintActivity.menu.setVisibility(8);
                storyHintActivity.scenes.setVisibility(0);
                storyHintActivity.icon.setVisibility(0);
                storyHintActivity.recyclerActions.setVisibility(8);
                // Removing the container's click listener means further taps do nothing while the
                // two follow-up steps, both posted with the same 1200 ms delay, are pending.
                storyHintActivity.hintContainer.setOnClickListener(null);
                storyHintActivity.hintContainer.postDelayed(new HintRevealRunnable(2, storyHintActivity), 1200L);
                storyHintActivity.hintContainer.postDelayed(new HintDismissRunnable(2, storyHintActivity), 1200L);
                // Starts the hint animation right away, before either delayed runnable fires.
                storyHintActivity.startHintAnimation();
                return;
        }
    }
}
