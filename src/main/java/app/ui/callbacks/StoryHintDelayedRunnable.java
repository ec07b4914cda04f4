/*
 * Runs after the hint step's delay and gives the hint container a new HintStepClickListener, built
 * with 1 and the activity, so the walkthrough takes taps again.
 */
package app.ui.callbacks;

import com.zendania.android.photoeditor.HintStepClickListener;
import com.zendania.android.ui.StoryHintActivity;

public final class StoryHintDelayedRunnable
  implements Runnable
{
  public final StoryHintActivity activity;
  
  public StoryHintDelayedRunnable(StoryHintActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void run()
  {
    StoryHintActivity activity = this.activity;
    // Any exception while attaching is swallowed, so the posted callback never crashes the UI
    // thread.
    try
    {
      activity.hintContainer.setOnClickListener(new HintStepClickListener(1, activity));
      return;
    }
    catch (Exception e) {}
  }
}
