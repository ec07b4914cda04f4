/*
 * Runnable that forwards to the story activity's back-click handler, so the same back action can
 * be posted or scheduled as a task.
 */
package app.ui.callbacks;

import com.zendania.android.ui.StoryActivity;

public final class StoryBackRunnable
  implements Runnable
{
  public final StoryActivity activity;
  
  public StoryBackRunnable(StoryActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void run()
  {
    activity.onBackClick();
  }
}
