/*
 * Serves as an ExoPlayer listener event whose invoke only casts its argument to AnalyticsListener,
 * failing on a wrong type or null, and as a Supplier that returns Gradient.getGoldFadeGradient().
 * Neither constructor keeps any state.
 */
package analytics;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

import java.util.function.Supplier;

import com.zendania.android.photoeditor.process.Gradient;

public final class GradientSupplier implements ListenerSet.Event, Supplier {
    public GradientSupplier() {}

    public GradientSupplier(AnalyticsListener.EventTime eventTime, int i) {}

    @Override
    public void invoke(Object obj) {
        ((AnalyticsListener) obj).getClass();
    }

    @Override
    public Object get() {
        return Gradient.getGoldFadeGradient();
    }
}
