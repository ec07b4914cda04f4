/*
 * Gathers unrelated callbacks in one class. A three-argument function inflates the undo toolbar
 * layout and binds it. A bundle creator rebuilds an ads configuration from its tag URI. A
 * feature-check callback switches the tracking flag on or off. A component factory and a supplier
 * hand out objects taken from static members, and the listener event does nothing. No method
 * shares state with another; each works only from its arguments or static members.
 */
package analytics;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;

import com.facebook.internal.FeatureManager;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.zendania.android.R;
import com.zendania.android.photoeditor.TriFunction;
import com.zendania.android.photoeditor.process.Gradient;

import appevents.TrackingSwitch;
import bindings.ToolbarContainerBinding;
import components.ComponentContainer;
import components.ComponentFactory;
import app.guard.CrashReporter;
import player.Bundleable;
import player.MediaItem;
import suppliers.InstanceSupplier;
import util.ListenerSet;
import app.view.DisplayHelper;

public final class EditorComponentProvider implements ListenerSet.Event, InstanceSupplier, FeatureManager.Callback, Bundleable.Creator, TriFunction, ComponentFactory {
    public EditorComponentProvider() {
    }

    public EditorComponentProvider(AnalyticsListener.EventTime eventTime, int i) {
    }

    @Override
    public final Object apply(Object obj, Object obj2, Object obj3) {
        LayoutInflater layoutInflater = (LayoutInflater) obj;
        ViewGroup parent = (ViewGroup) obj2;
        // The third argument decides whether the view joins the parent. inflate itself always gets
        // false, so it returns the layout root rather than the parent.
        boolean attachToParent = (Boolean) obj3;
        View inflate = layoutInflater.inflate(R.layout.fragment_undo_toolbar, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        // The toolbar is searched for through the whole inflated tree. If it is absent, the method
        // throws instead of returning a binding with a null toolbar.
        View findViewRecursively = DisplayHelper.findViewRecursively(inflate, R.id.toolbar);
        if (findViewRecursively != null) {
            // The root is cast to FrameLayout, so the layout's root view must be one.
            return new ToolbarContainerBinding((FrameLayout) inflate, (Toolbar) findViewRecursively);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(R.id.toolbar)));
    }

    @Override
    public final Bundleable fromBundle(Bundle bundle) {
        Uri uri = bundle.getParcelable(MediaItem.AdsConfiguration.KEY_AD_TAG_URI);
        // Throws NullPointerException when the bundle has no tag URI, so the builder never
        // receives a null URI.
        uri.getClass();
        MediaItem.AdsConfiguration.Builder builder = new MediaItem.AdsConfiguration.Builder(uri);
        return new MediaItem.AdsConfiguration(builder);
    }

    @Override
    public final void onCompleted(boolean z) {
        // Both branches do the same guarded write and differ only in the value. The flag becomes z
        // unless CrashReporter already marks TrackingSwitch as tracked, in which case nothing
        // changes.
        if (z) {
            TrackingSwitch instance = TrackingSwitch.INSTANCE;
            if (!CrashReporter.isTracked(TrackingSwitch.class)) {
                try {
                    TrackingSwitch.enabled.set(true);
                } catch (Throwable th) {
                    // A failure while setting the flag goes to CrashReporter instead of
                    // propagating out of the callback.
                    CrashReporter.report(TrackingSwitch.class, th);
                }
            }
        } else {
            TrackingSwitch instance = TrackingSwitch.INSTANCE;
            if (!CrashReporter.isTracked(TrackingSwitch.class)) {
                try {
                    TrackingSwitch.enabled.set(false);
                } catch (Throwable th2) {
                    CrashReporter.report(TrackingSwitch.class, th2);
                }
            }
        }
    }

    @Override
    public final Object create(ComponentContainer container) {
        return ExecutorsRegistrar.a.get();
    }

    @Override
    public final Object get() {
        return Gradient.getGoldFadeGradient();
    }

    @Override
    public final void invoke(Object obj) {
        ((AnalyticsListener) obj).getClass();
    }

    /**
     * Example: ("item", 3, "_end") yields "item3_end".
     */
    public static String joinWithIndex(String str, int i, String str2) {
        return str + i + str2;
    }
}
