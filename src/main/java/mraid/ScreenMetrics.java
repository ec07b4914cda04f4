/*
 * Holds screen geometry as four pairs of rectangles, screen, view, root and content, each kept in
 * pixels and in dips. Callers fill the pixel rectangle and then call toDips to derive its partner,
 * as MetricsUpdater does. The rectangles are created once and only mutated afterward.
 */
package mraid;

import android.content.Context;
import android.graphics.Rect;

import androidx.annotation.NonNull;

import com.mopub.common.util.Dips;

public final class ScreenMetrics {

    @NonNull
    public final Context context;

    public final float density;

    @NonNull
    public final Rect screenRect;

    @NonNull
    public final Rect screenDipsRect;

    @NonNull
    public final Rect viewRect;

    @NonNull
    public final Rect viewDipsRect;

    @NonNull
    public final Rect contentRect;

    @NonNull
    public final Rect contentDipsRect;

    @NonNull
    public final Rect rootRect;

    @NonNull
    public final Rect rootDipsRect;

    public ScreenMetrics(float density, @NonNull Context context) {
        // The application context is kept rather than the one passed in, so holding this object
        // does not keep an activity alive.
        this.context = context.getApplicationContext();
        this.density = density;
        this.screenRect = new Rect();
        this.screenDipsRect = new Rect();
        this.viewRect = new Rect();
        this.viewDipsRect = new Rect();
        this.contentRect = new Rect();
        this.contentDipsRect = new Rect();
        this.rootRect = new Rect();
        this.rootDipsRect = new Rect();
    }

    /**
     * Converts each edge separately with Dips.pixelsToIntDips and overwrites toRect; fromRect is
     * only read.
     */
    public final void toDips(final Rect fromRect, final Rect toRect) {
        toRect.set(Dips.pixelsToIntDips(fromRect.left, context),
                Dips.pixelsToIntDips(fromRect.top, context),
                Dips.pixelsToIntDips(fromRect.right, context),
                Dips.pixelsToIntDips(fromRect.bottom, context));
    }

    public float getDensity() {
        return density;
    }
}
