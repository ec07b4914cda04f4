package app.cards;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

/**
 * Object that follows the Canvas API, but instead of drawing it appends stuff to a list
 */
public final class SvgPathCanvas extends Canvas {

    public final SvgRenderer owner;
    public final int width;
    public final int height;
    public final RectF bounds;


    /**
     * @param w the SVG object width
     * @param h the SVG object height
     * @param b the RectF, the SVG object's original AABB one needs to scale about
     */
    public SvgPathCanvas(SvgRenderer owner, int w, int h, RectF b) {
        // Only the size getters and drawPath are overridden, so other drawing calls add nothing to
        // the owner's list.
        this.owner = owner;
        this.width = w;
        this.height = h;
        this.bounds = b;
        new Matrix();
    }

    @Override
    public int getHeight() {
        return this.height;
    }

    @Override
    public int getWidth() {
        return this.width;
    }

    /**
     * Adds each drawn path, scaled to this canvas size, to the SvgRenderer's paths list
     *
     * @param path  The path to be drawn
     * @param paint The paint used to draw the path
     */
    @Override
    public void drawPath(Path path, Paint paint) {
        new Path();
        // The paint is ignored. Each path is scaled to this canvas's width and height, not to
        // bounds.
        this.owner.paths.add(new SvgRenderer.ScaledPath(path, width, height));
    }
}
