/*
 * Keeps a StaticLayout of the text that is rebuilt whenever the text, alignment, text size or
 * bounds change. A colour, alpha or filter change only repaints, because it does not affect line
 * breaking. draw centres that layout vertically inside the bounds. The text colour follows the
 * drawable's state through a ColorStateList.
 */
package drawable;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.TypedValue;

import androidx.annotation.NonNull;

/**
 * A drawable that draws a text, wrapped to its bounds and centred vertically; the image viewers
 * show it over a picture that failed to load.
 */
public class TextDrawable extends android.graphics.drawable.Drawable {
    public final Resources resources;
    public final TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    public CharSequence text = "";
    public Layout.Alignment alignment = Layout.Alignment.ALIGN_NORMAL;
    public ColorStateList textColors = ColorStateList.valueOf(Color.BLACK);
    /**
     * Stays null until the first updateLayout, since the constructor does not build one, so draw
     * paints nothing until a setter or a bounds change runs.
     */
    public StaticLayout layout;

    public TextDrawable(Context context) {
        this.resources = context.getResources();
        paint.setColor(textColors.getDefaultColor());
        // The default size is 15 sp in pixels; for example, with a scaled density of 2 the paint
        // gets 30 px.
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, resources.getDisplayMetrics()));
    }

    public void setText(CharSequence text) {
        // A null text becomes an empty one, so updateLayout can call length() without a check.
        this.text = text != null ? text : "";
        updateLayout();
    }

    public void setAlignment(Layout.Alignment alignment) {
        this.alignment = alignment;
        updateLayout();
    }

    public void setTextColor(ColorStateList colors) {
        this.textColors = colors;
        // Applies the colour for the current state at once; onStateChange keeps it current
        // afterwards.
        paint.setColor(colors.getColorForState(getState(), colors.getDefaultColor()));
        invalidateSelf();
    }

    public void setTextSize(int unit, float size) {
        paint.setTextSize(TypedValue.applyDimension(unit, size, resources.getDisplayMetrics()));
        updateLayout();
    }

    /**
     * Lays the text out again for the current bounds, paint and alignment.
     */
    public void updateLayout() {
        // StaticLayout needs a positive width, and the bounds are empty until they are set. With a
        // width of 0 the text is laid out 1 px wide, which breaks it into very narrow lines until
        // real bounds arrive.
        final int width = Math.max(getBounds().width(), 1);
        layout = StaticLayout.Builder.obtain(text, 0, text.length(), paint, width).setAlignment(alignment).build();
        invalidateSelf();
    }

    @Override
    public void onBoundsChange(@NonNull Rect bounds) {
        updateLayout();
    }

    @Override
    public boolean isStateful() {
        return textColors.isStateful();
    }

    @Override
    public boolean onStateChange(@NonNull int[] state) {
        // When the list has no entry for the state, the current paint colour is kept, and the
        // method reports no change.
        final int color = textColors.getColorForState(state, paint.getColor());
        // Returning true only on a real colour change tells the framework that the drawable must
        // be redrawn.
        if (color != paint.getColor()) {
            paint.setColor(color);
            return true;
        }
        return false;
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        if (layout == null) {
            return;
        }
        final Rect bounds = getBounds();
        canvas.save();
        // The top offset is half of the spare height: with bounds 100 px high and a layout 40 px
        // high, the text starts 30 px below bounds.top. If the layout is taller than the bounds,
        // the offset is negative and the text starts above the top.
        canvas.translate(bounds.left, bounds.top + (bounds.height() - layout.getHeight()) / 2f);
        layout.draw(canvas);
        canvas.restore();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Always reports translucent, since the text leaves most pixels uncovered.
        return PixelFormat.TRANSLUCENT;
    }
}
