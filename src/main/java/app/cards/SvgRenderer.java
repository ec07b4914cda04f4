package app.cards;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.Log;

import com.caverock.androidsvg.PreserveAspectRatio;
import com.caverock.androidsvg.RenderOptions;
import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;

/**
 * Loads an SVG document and collects the paths it draws, scaled to a requested size.
 */
public final class SvgRenderer {
    public SVG document;

    public final ArrayList<ScaledPath> paths = new ArrayList<>();


    public SvgRenderer() {
    }

    /**
     * Loads the provided SVG document into the SVGRenderer. On failure, logs an error.
     * If there was a previously loaded document, this does nothing.
     */
    public void loadDocument(final String data, final float width, final float height) {
        // Only the first document is kept. Later calls change nothing, even with different data or
        // size.
        if (this.document != null) {
            return;
        }

        try {
            // getBytes uses the platform default charset, which is UTF-8 on Android.
            this.document = SVG.getFromInputStream(new ByteArrayInputStream(data.getBytes()));

            // The view box becomes 0,0,width,height, replacing any view box from the file. An
            // empty document throws IllegalArgumentException here, which is not caught below and
            // reaches the caller, while the parsed document stays set.
            this.document.setDocumentViewBox(0, 0, width, height);
            this.document.setDocumentPreserveAspectRatio(PreserveAspectRatio.LETTERBOX);


        } catch (SVGParseException e) {
            // On a parse failure only a log entry is written, and document stays null.
            Log.e("SVG", "Could not load specified SVG document", e);
        }
    }

    public ArrayList<ScaledPath> renderPaths(int width, int height) {
        // The same list is cleared and returned each time, so a list returned earlier is emptied
        // and refilled too.
        this.paths.clear();

        // Bounds span the view box, so minX 10 and width 200 give left 10 and right 210. An empty
        // document throws IllegalArgumentException.
        final RectF bounds = this.document.getDocumentViewBox();
        final SvgPathCanvas canvas = new SvgPathCanvas(this, width, height, bounds);

        float scalex = width / bounds.width();
        float scaley = height  / bounds.height();
        float scale = Math.min(scalex, scaley);

        float w2 = bounds.width();
        float h2 = bounds.height();

        final SVG doc = this.document;
        final RenderOptions options = new RenderOptions();
        if (!options.hasViewPort()) {
            options.viewPort(0, 0, width, height);
        }

        // Rendering draws into SvgPathCanvas, whose drawPath fills paths during this call.
        doc.renderToCanvas(canvas, options);
        return this.paths;
    }

    /**
     * A Path scaled to a target size and moved to the origin, with precomputed bounds.
     */
    public static final class ScaledPath {
        public static final Region region = new Region();
        public final Path path = new Path();
        public Rect bounds = new Rect();

        static {
            new Region(
                    Integer.MIN_VALUE, Integer.MIN_VALUE,
                    Integer.MAX_VALUE, Integer.MAX_VALUE
            );
        }

        /**
         * Scales src so its bounds fill w by h, then shifts the result so its top-left is 0,0. For
         * example, 50x25 bounds with w=100 and h=100 scale x by 2 and y by 4. src itself is left
         * unchanged.
         */
        public ScaledPath(Path src, int w, int h) {
            final PathMeasure pathMeasure = new PathMeasure(src, false);
            float length = pathMeasure.getLength();

            bounds = measureBounds(src);

            final Matrix scale = new Matrix();
            scale.setScale(bounds.width() == 0 ? 1f : (float)w/bounds.width(),
                    bounds.height() == 0 ? 1f : (float)h/bounds.height());
            src.transform(scale, path);
            bounds = measureBounds(path);
            scale.reset();
            scale.setTranslate(-bounds.left, -bounds.top);
            path.transform(scale);
        }

        /**
         * Uses the shared static region, so calls must not overlap across threads.
         */
        public static Rect measureBounds(Path points) {
            RectF r = new RectF();
            points.computeBounds(r, false);
            // The int casts truncate toward zero, so a right edge of 10.9 clips at 10.
            region.setPath(points, new Region((int)r.left,(int)r.top,(int)r.right,(int)r.bottom));
            return region.getBounds();
        }
    }
}
