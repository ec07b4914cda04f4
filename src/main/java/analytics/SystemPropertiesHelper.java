/*
 * Holds an ExoPlayer listener event that only casts its argument to AnalyticsListener and a
 * Supplier that returns Gradient.getNoneShader(). It also has static helpers that inflate a layout
 * and translate integer codes into Java system property keys or status names. Nothing is stored,
 * so all members can be called in any order.
 */
package analytics;

import androidx.core.util.Supplier;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.util.ListenerSet;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zendania.android.photoeditor.process.Gradient;

public final class SystemPropertiesHelper implements ListenerSet.Event, Supplier {
    public SystemPropertiesHelper() {}

    public SystemPropertiesHelper(AnalyticsListener.EventTime eventTime, TrackGroupArray tracks) {}

    @Override
    public void invoke(Object obj) {
        ((AnalyticsListener) obj).getClass();
    }

    @Override
    public Object get() {
        return Gradient.getNoneShader();
    }

    public static View inflateLayout(ViewGroup parentGroup, int layoutId, ViewGroup targetGroup, boolean attachToParent) {
        // The inflater comes from parentGroup's context, while targetGroup supplies layout
        // parameters and is the parent used when attachToParent is true. The two groups may
        // differ.
        return LayoutInflater.from(parentGroup.getContext()).inflate(layoutId, targetGroup, attachToParent);
    }

    /**
     * Codes 1 through 28 each map to a standard Java system property key; for example, 20 gives
     * "os.name". Zero, negatives and values above 28 throw NullPointerException.
     */
    public static String systemPropertyKey(int propertyId) {
        if (1 == propertyId) return "java.version";
        if (2 == propertyId) return "java.vendor";
        if (3 == propertyId) return "java.vendor.url";
        if (4 == propertyId) return "java.home";
        if (5 == propertyId) return "java.vm.specification.version";
        if (6 == propertyId) return "java.vm.specification.vendor";
        if (7 == propertyId) return "java.vm.specification.name";
        if (8 == propertyId) return "java.vm.version";
        if (9 == propertyId) return "java.vm.vendor";
        if (10 == propertyId) return "java.vm.name";
        if (11 == propertyId) return "java.specification.version";
        if (12 == propertyId) return "java.specification.vendor";
        if (13 == propertyId) return "java.specification.name";
        if (14 == propertyId) return "java.class.version";
        if (15 == propertyId) return "java.class.path";
        if (16 == propertyId) return "java.library.path";
        if (17 == propertyId) return "java.io.tmpdir";
        if (18 == propertyId) return "java.compiler";
        if (19 == propertyId) return "java.ext.dirs";
        if (20 == propertyId) return "os.name";
        if (21 == propertyId) return "os.arch";
        if (22 == propertyId) return "os.version";
        if (23 == propertyId) return "file.separator";
        if (24 == propertyId) return "path.separator";
        if (25 == propertyId) return "line.separator";
        if (26 == propertyId) return "user.name";
        if (27 == propertyId) return "user.home";
        if (28 == propertyId) return "user.dir";
        throw new NullPointerException();
    }

    /**
     * Codes 1 to 4 map to status names. Unlike systemPropertyKey, any other code returns the
     * string "null" instead of throwing.
     */
    public static String statusName(int status) {
        if (1 == status) return "OK";
        if (2 == status) return "TRANSIENT_ERROR";
        if (3 == status) return "FATAL_ERROR";
        if (4 == status) return "INVALID_PAYLOAD";
        return "null";
    }
}
