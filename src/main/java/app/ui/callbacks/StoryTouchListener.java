/*
 * Applies the shared TouchEffects press animation to a story view on each touch event.
 */
package app.ui.callbacks;

import android.view.MotionEvent;
import android.view.View;

import effects.TouchEffects;

public final class StoryTouchListener
  implements android.view.View.OnTouchListener
{
  @Override
  public final boolean onTouch(View view, MotionEvent event)
  {
    TouchEffects.animate(view, event);
    // False keeps the event unconsumed, so click listeners on the same view still fire.
    return false;
  }
}
