package app.ui.callbacks;

import android.view.MotionEvent;
import android.view.View;

public final class StoryHintTouchListener
  implements View.OnTouchListener
{
  @Override
  public final boolean onTouch(View view, MotionEvent event)
  {
    com.google.gson.internal.h_2.g(view, event);
    // Returning false leaves the event unconsumed, so normal click handling continues.
    return false;
  }
}
