/*
 * Draws the path field with the paint field on every onDraw. Both are read at draw time, so they
 * must be set before drawing, and invalidate() is needed to show changes.
 */
package app.cardeditor.handlers;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

public final class PathDrawView extends View {

    public Path path;
    public Paint paint;

    public PathDrawView(Context context) {
        super(context);
    }

    @Override
    public void onDraw(Canvas canvas) {
        canvas.save();
        canvas.drawPath(path, paint);
        canvas.restore();
    }
}
