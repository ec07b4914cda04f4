/*
 * Clickable span holding a data object and a listener. A click disables the view, runs the
 * listener at once, then enables the view again. The empty updateDrawState leaves the text paint
 * as it is, so the span adds no link colour or underline.
 */
package text.span;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public final class CallbackClickableSpan extends ClickableSpan {
   public Object data;
   public ClickListener listener;

   public CallbackClickableSpan(CharSequence text, Object data, Range range, ClickListener listener) {
      this.data = data;
      this.listener = listener;
   }

   @Override public final void onClick(final View view) {
      if (listener != null) {
         Runnable r = new Runnable() {
            @Override public final void run() {
               listener.onClicked();
            }
         };

         view.setEnabled(false);
         r.run();
         view.setEnabled(true);
      }
   }

   @Override public final void updateDrawState(TextPaint tp) {}

}
