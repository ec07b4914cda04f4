package app.ui.callbacks2;

import android.os.Bundle;

import java.util.ArrayList;

import anr.AnrReportCallback;

import bundle.BundleUtil;

import crash.CrashReportCallback;

import errors.ErrorReportCallback;

import media.SceneGroup;

import player.Bundleable;
import player.Scene;

import sdk.SdkConfig;

import util.Mapper;

/**
 * The callbacks of MultiCallbackHandler that came with copies of library internals (their lambdas
 * were merged into one class with the app's own). Kept as they were, out of the build, like the
 * other library-internal copies.
 */
public final class MultiCallbackHandlerLibraryParts
        implements Bundleable.Creator, Mapper,
        com.facebook.internal.t_2.a_2 {
    @Override
    public Object apply(Object any) {
        return null;
    }

    @Override
    public Bundleable fromBundle(Bundle state) {
        ArrayList<Bundle> bundles = state.getParcelableArrayList(SceneGroup.KEY_SCENES);
        // A missing scene list yields an empty array rather than null.
        Scene[] scenes = bundles == null ? new Scene[0] : BundleUtil
                .fromBundleList(Scene.CREATOR, bundles).toArray(new Scene[0]);
        // A missing id falls back to the default given here.
        String tag = state.getString(SceneGroup.KEY_ID, "");
        return new SceneGroup(tag, scenes);
    }

    @Override
    public void d(boolean enabled) {
        // Both the flag and reporting must be on; otherwise no callbacks are passed on. Each of
        // the three callbacks is passed with its own report kind.
        if (enabled && SdkConfig.isReportingEnabled()) {
            com.facebook.internal.t_2.a(
                    new CrashReportCallback(), com.facebook.internal.t_2.b_2.CrashReport);
            com.facebook.internal.t_2.a(
                    new ErrorReportCallback(), com.facebook.internal.t_2.b_2.ErrorReport);
            com.facebook.internal.t_2.a(
                    new AnrReportCallback(), com.facebook.internal.t_2.b_2.AnrReport);
        }
    }
}
