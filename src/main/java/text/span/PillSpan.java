/*
 * Replacement span that draws its text in textColor over an optional rounded background in
 * backgroundColor. getSize reports only the text width, so the padding is drawn outside the
 * measured area. A zero colour skips its part of the drawing.
 */
package text.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;

/**
 * Rounded corner span
 */
public final class PillSpan extends ReplacementSpan {
   public int backgroundColor;
   public int textColor;
   public int padding;

   public PillSpan(int textColor) {
      this.backgroundColor = 0; // transparent
      this.textColor = textColor;
      this.padding = 0;
   }

   @Override public final void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
      // Set to 1 when the span starts at x 0; the pill then starts at x, and the text moves right
      // by padding.
      byte rightSide = (byte) (x == 0 ? 1 : 0);

      // draw a round rectangle
      if (backgroundColor != 0) {
         // One pixel scaled by density and rounded, so density 2.625 gives 3.
         int d = (int) (1 * ((TextPaint) paint).density + 0.5f);
         float width = paint.measureText(text.subSequence(start, end).toString());
         int pillTop = (int) (bottom - paint.getFontSpacing() - paint.descent());

         pillTop += 2 * d;
         bottom -= d;

         int left = (int) (rightSide != 0 ? x : x - padding);
         int moreToRight = rightSide != 0 ? 2 * padding : padding;
         // With padding 4 and width 40, at x 0 the pill spans 0 to 48, and at x 50 it spans 46 to
         // 94.
         RectF rectF = new RectF(left, pillTop, (int) (x + width + moreToRight), bottom);

         paint.setColor(backgroundColor);
         canvas.drawRoundRect(rectF, padding, padding, paint);
      }

      // no point if the text color is not assigned
      if (textColor != 0) {
         if (rightSide != 0) {
            x += padding;
         }

         paint.setColor(textColor);
         canvas.drawText(text, start, end, x, y, paint);
      }
   }

   @Override public final int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fontMetricsInt) {
      return (int) (paint.measureText(text.subSequence(start, end).toString()));
   }

}
