/*
 * Touch listener that plays the shared TouchEffects animation on the touched story hint view.
 */
package app.ui.callbacks;

import android.view.MotionEvent;
import android.view.View;

import effects.TouchEffects;

public final class StoryHintTouchListener
  implements View.OnTouchListener
{
  @Override
  public final boolean onTouch(View view, MotionEvent event)
  {
    TouchEffects.animate(view, event);
    // Returning false leaves the event unconsumed, so the view's own click handling still runs.
    return false;
  }
}
