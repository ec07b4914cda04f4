/*
 * Custom view that fills a single Path with one solid color. The path and paint come from setPath
 * and are drawn as given, with no scaling, on each onDraw.
 */
package com.zendania.android.cardeditor.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.RequiresApi;

public class PathView extends View {
    public PathView(Context context) {
        super(context);
    }

    public PathView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PathView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public PathView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private Path path;
    private Paint paint;

    /**
     * Replaces both the path and the paint. It does not call invalidate, so the caller must
     * request a redraw, and onDraw expects this to have been called first.
     */
    public void setPath(Path path, int color) {
        this.path = path;
        paint = new Paint();
        paint.setColor(color);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        canvas.drawPath(path, paint);
        canvas.restore();
    }
}
