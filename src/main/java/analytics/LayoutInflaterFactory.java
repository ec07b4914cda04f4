/*
 * Combines four pieces: a version extractor that reports the app's minimum SDK level, a
 * three-argument function that inflates GradientOptionsBinding, a no-op listener event, and a
 * static helper that turns an SVG attribute's local name into an enum ordinal.
 */
package analytics;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.zendania.android.photoeditor.TriFunction;

import org.xml.sax.Attributes;

import bindings.GradientOptionsBinding;
import platforminfo.VersionComponent;
import svg.SvgParser;
import util.ListenerSet;

public final class LayoutInflaterFactory implements ListenerSet.Event, VersionComponent.VersionExtractor, TriFunction {
    public LayoutInflaterFactory() {
    }

    public LayoutInflaterFactory(AnalyticsListener.EventTime eventTime, Exception exception) {
    }

    @Override
    public final String extract(Context context) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        // A missing ApplicationInfo yields an empty string. Otherwise the level is returned as
        // text, so 21 becomes "21".
        return applicationInfo != null ? String.valueOf(applicationInfo.minSdkVersion) : "";
    }

    @Override
    public final Object apply(Object obj, Object obj2, Object obj3) {
        return GradientOptionsBinding.inflate((LayoutInflater) obj, (ViewGroup) obj2, (Boolean) obj3);
    }

    @Override
    public final void invoke(Object obj) {
        ((AnalyticsListener) obj).getClass();
    }

    public static int parseAttributeType(Attributes attributes, int i) {
        // The result is the SvgAttribute enum position of the name, so reordering that enum
        // changes the returned numbers.
        return SvgParser.SvgAttribute.fromName(attributes.getLocalName(i)).ordinal();
    }
}
