/*
 * Touch handling that highlights the CallbackClickableSpan under the finger and clicks it on lift.
 * ACTION_DOWN picks the span, covers it with a PillSpan highlight and a selection, and posts a
 * one-second timer that clears them. ACTION_UP clicks only a span that is still pressed, and
 * ACTION_CANCEL just clears. onTouchEvent returns true for every event, so the view consumes all
 * touches.
 */
package text.span;

import android.os.Handler;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;

public final class TouchLinkMovement extends LinkMovementMethod {
   public CallbackClickableSpan pressedSpan;
   public PillSpan highlight;
   public boolean handled;
   public Handler handler;

   public TouchLinkMovement(int highlighTextColor) {
      highlight = new PillSpan(highlighTextColor);
      // The no-argument Handler binds to the calling thread's Looper, so this must be constructed
      // on a thread that has one; the hold timer runs there.
      handler = new Handler();
   }

   @Override public final boolean onTouchEvent(final TextView view, final Spannable buffer,
                                               MotionEvent event) {
      int action = event.getAction();

      if (action == MotionEvent.ACTION_CANCEL) {
         if (handler != null) {
            handler.removeCallbacksAndMessages(null);
         }
      }

      switch (action) {
         case MotionEvent.ACTION_DOWN:
            int x = (int) event.getX();
            int y = (int) event.getY();

            // Moves the touch point into layout coordinates: for example, x 120 with left padding
            // 16 and scrollX 0 gives 104.
            x -= view.getTotalPaddingLeft();
            y -= view.getTotalPaddingTop();

            x += view.getScrollX();
            y += view.getScrollY();

            Layout layout = view.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);
            CallbackClickableSpan[] links = buffer.getSpans(off, off, CallbackClickableSpan.class);

            // Three or more spans at the offset fall to the else branch, which leaves nothing
            // pressed.
            if (links.length == 2) {
               // two overlapping links: the first one takes the second's listener if it has none
               CallbackClickableSpan link1 = links[0];
               CallbackClickableSpan link2 = links[1];

               // The listener is written into link1 itself, so link1 keeps it for later clicks
               // too.
               link1.listener = link1.listener == null ? link2.listener : link1.listener;

               pressedSpan = link1;
            } else if (links.length == 1) {
               pressedSpan = links[0];
            } else {
               pressedSpan = null;
            }

            // Posted even when nothing is pressed; it reads pressedSpan when it runs, one second
            // later.
            handler.postDelayed(new Runnable() {
               @Override public void run() {
                  if (pressedSpan != null) {
                     // if a link is held for a second without lifting finger, consume the event,
                     // skip clicking
                     handled = true;

                     buffer.removeSpan(highlight);

                     Selection.removeSelection(buffer);

                     pressedSpan = null;
                  }
               }
            }, 1000L);

            if (pressedSpan != null) {
               // The single highlight instance is reused, so setting it again moves it rather than
               // adding another span.
               buffer.setSpan(highlight,
                  buffer.getSpanStart(pressedSpan),
                  buffer.getSpanEnd(pressedSpan),
                  Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
               Selection.setSelection(buffer, buffer.getSpanStart(pressedSpan), buffer.getSpanEnd(pressedSpan));
            }

            break;

         case MotionEvent.ACTION_CANCEL:
         case MotionEvent.ACTION_UP:
            handled = false;

            if (handler != null) {
               handler.removeCallbacksAndMessages(null);
            }
            // After a one-second hold the timer has already cleared pressedSpan, so lifting the
            // finger then clicks nothing.
            if (!handled && pressedSpan != null && action == MotionEvent.ACTION_UP) {
               pressedSpan.onClick(view);
            }

            if (pressedSpan != null) {
               buffer.removeSpan(highlight);
               Selection.removeSelection(buffer);
               pressedSpan = null;
            }

            break;
      }

      return true;
   }
}
