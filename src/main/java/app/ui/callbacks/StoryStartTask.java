/*
 * Prepares a story's entry video: sets play state 2, loads the story's enter-video URI into the
 * player with repeat off and refreshes the controls.
 */
package app.ui.callbacks;

import com.zendania.android.ui.StoryActivity;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;

public final class StoryStartTask
  implements Runnable
{
  public final StoryActivity activity;
  
  public StoryStartTask(StoryActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void run()
  {
    StoryActivity activity = this.activity;
    try
    {
      activity.playState = 2;
      activity.player.setMediaItem(MediaItem.fromUri(activity.story.getVideoEnter()));
      activity.player.setRepeatMode(Player.REPEAT_MODE_OFF);
      activity.updateControls();
      return;
    }
    catch (Exception e) {}
    // Reached only when a step above threw; the activity then skips ahead with advancePlayback
    // instead of showing the entry video.
    activity.advancePlayback();
  }
}
