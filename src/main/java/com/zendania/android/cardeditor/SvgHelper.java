/*
 * Turns an SVG document into Android Path objects sized for a target pixel area. load parses a
 * string or an asset once, sets the view box to the given width and height, and turns off aspect
 * scaling. getPathsForViewport then renders the document into a Canvas that records each drawn
 * path instead of painting it. Each recorded path becomes an SvgPath, scaled so its bounds match
 * the requested size and shifted to the origin.
 */
package com.zendania.android.cardeditor;

import android.content.res.AssetManager;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.Log;

import com.caverock.androidsvg.PreserveAspectRatio;
import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class SvgHelper {

    private static final String LOG_TAG = "SVG";

    /**
     * Set by the first successful load and never replaced; getPathsForViewport needs it to be
     * non-null.
     */
    private SVG mSvg;
    private final Paint mSourcePaint;
    /**
     * A reused result list that is cleared on each getPathsForViewport call.
     */
    private final List<SvgPath> mPaths = new ArrayList<>();

    public SvgHelper(Paint paint) {
        mSourcePaint = paint;
    }

    public void load(String svgDocument, float x, float y, float width, float height) {
        // A helper loads at most once, and later calls are ignored. On a parse error mSvg stays
        // null.
        if (mSvg != null) return;

        try {
            mSvg = SVG.getFromString(svgDocument);
            mSvg.setDocumentViewBox(0, 0, width, height);
            mSvg.setDocumentPreserveAspectRatio(PreserveAspectRatio.UNSCALED);

        } catch (SVGParseException e) {
            Log.e(LOG_TAG, "Could not load specified SVG document", e);
        }
    }

    public void load(AssetManager assetMgr, String svgPath, float x, float y, float width, float height) {
        if (mSvg != null) return;

        try {
            mSvg = SVG.getFromAsset(assetMgr, svgPath);
            mSvg.setDocumentViewBox(0, 0, width, height);
            mSvg.setDocumentPreserveAspectRatio(PreserveAspectRatio.UNSCALED);

        } catch (IOException | SVGParseException e) {
            Log.e(LOG_TAG, "Could not load specified SVG document", e);
        }
    }

    /**
     * Returns the shared list, so its contents change on the next call.
     */
    public List<SvgPath> getPathsForViewport(final int width, final int height) {
        mPaths.clear();

        final RectF bounds = mSvg.getDocumentViewBox();

        // Collects the drawn paths instead of rasterizing them
        final Canvas c = new Canvas() {
            private final Matrix mMatrix = new Matrix();

            // Reports the requested viewport to the SVG renderer as the canvas size.
            @Override
            public int getWidth() {
                return width;
            }

            @Override
            public int getHeight() {
                return height;
            }

            @Override
            public void drawPath(Path path, Paint paint) {
                // load sets the view box origin to 0,0, so these offsets are 0 after either load
                // method.
                final float dx = bounds.left;
                final float dy = bounds.top;

                mPaths.add(new SvgPath(path, null, (int) dx, (int) dy, width, height));
            }
        };

        mSvg.renderToCanvas(c);

        return mPaths;
    }

    public static class SvgPath {
        /**
         * One Region is shared by all instances for computing bounds.
         */
        private static final Region sRegion = new Region();
        private static final Region sMaxClip = new Region(Integer.MIN_VALUE,
                Integer.MIN_VALUE,
                Integer.MAX_VALUE, Integer.MAX_VALUE);

        final Path path;
        final Paint paint;
        final int x;
        final int y;
        final int width;
        final int height;
        final PathMeasure measure;
        final Path renderPath;
        final float length;
        Rect bounds;

        SvgPath(Path path, Paint paint, int x, int y, int width, int height) {
            this.bounds = new Rect();
            this.renderPath = new Path();
            this.path = path;
            this.paint = paint;
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;

            // Length is measured on the unscaled path.
            this.measure = new PathMeasure(path, false);
            this.length = measure.getLength();

            this.bounds = getBounds(path);

            // Scale the path to the target size, then move it to the origin
            Matrix matrix = new Matrix();
            // Example: a path with bounds 200×100 and a target of 100×100 is scaled by 0.5 and 1,
            // then shifted so its top-left is at 0,0. Zero-width or zero-height bounds keep a
            // scale of 1 on that axis.
            matrix.setScale(
                    bounds.width() == 0 ? 1f : (float) width / bounds.width(),
                    bounds.height() == 0 ? 1f : (float) height / bounds.height());

            path.transform(matrix, renderPath);

            // Bounds are recomputed after scaling so that the shift uses the scaled corner.
            this.bounds = getBounds(renderPath);

            matrix.reset();
            matrix.setTranslate(-bounds.left, -bounds.top);

            renderPath.transform(matrix);
        }

        public Path getPath() {
            return renderPath;
        }

        /**
         * Returns integer bounds by truncating the float bounds into a clip region and reading the
         * region's bounds, e.g. float bounds (10.7, 5.2, 50.9, 40.1) clip to (10, 5, 50, 40).
         */
        private Rect getBounds(Path path) {
            final RectF r = new RectF();
            path.computeBounds(r, false);
            final Region region = sRegion;
            region.setPath(path, new Region((int) r.left,
                    (int) r.top,
                    (int) r.right,
                    (int) r.bottom));
            return region.getBounds();
        }

    }
}
