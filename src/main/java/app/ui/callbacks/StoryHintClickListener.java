/*
 * Moves the story hint walkthrough to its second step when the hint area is clicked. It shows the
 * tip, title and continue views with step-2 text, switches the activity to play state 5, refreshes
 * state and controls, and hides the menu, scenes and icon. The container's click listener is
 * removed, and a StoryHintDelayedRunnable posted for 1200 ms attaches the next one before the hint
 * animation starts.
 */
package app.ui.callbacks;

import android.view.View;

import com.zendania.android.R;
import com.zendania.android.ui.StoryHintActivity;

import java.util.Locale;

public final class StoryHintClickListener
  implements View.OnClickListener
{
  public final StoryHintActivity activity;
  
  public StoryHintClickListener(StoryHintActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onClick(View view)
  {
    StoryHintActivity activity = this.activity;
    // Visibility 0 is View.VISIBLE; the 8 used below is View.GONE, which also takes the views out
    // of layout.
    activity.hintTip.setVisibility(0);
    activity.hintTitle.setVisibility(0);
    activity.hintContinue.setVisibility(0);
    // The step number 2 is formatted into the title string with the default locale, so the digit
    // follows the device locale.
    activity.hintTip.setText(String.format(Locale.getDefault(), activity.getString(R.string.story_player_hint_title), new Object[] { Integer.valueOf(2) }));
    activity.hintTitle.setText(R.string.story_player_hint_2);
    activity.playState = 5;
    activity.applyState();
    activity.updateControls();
    activity.menu.setVisibility(8);
    activity.scenes.setVisibility(8);
    activity.icon.setVisibility(8);
    // Clicks are re-enabled after a short delay
    activity.hintContainer.setOnClickListener(null);
    activity.hintContainer.postDelayed(new StoryHintDelayedRunnable(activity), 1200L);
    activity.startHintAnimation();
  }
}
