/*
 * Adds a fixed set of headers to each call passing through the chain: language, OS, build numbers,
 * model, and tokens held by the app. It calls app.ensureTokens() before reading genToken and
 * deviceToken. It includes the static App Check token only when TokenRefreshCallback has stored
 * one.
 */
package app.net;

import android.os.Build;

import com.zendania.android.NymfApp;

import java.util.Locale;

import app.prefs.AppPrefs;
import qs.c0_2;
import qs.v_2;
import qs.z_2;

import vs.g_2;

public final class AuthHeaderInterceptor implements v_2 {

    public final NymfApp app;

    public AuthHeaderInterceptor(NymfApp app) {
        this.app = app;
    }

    @Override
    public c0_2 a(g_2 chain) {
        NymfApp app = this.app;
        // Runs first so that genToken and deviceToken are read only after it returns.
        app.ensureTokens();
        z_2 original = chain.e;
        z_2.a_2 builder = new z_2.a_2(original);
        // Uses only the language code of the default locale.
        builder.a("Accept-Language", Locale.getDefault().getLanguage());
        builder.a("App-OS", "android");
        builder.a("App-Version", String.valueOf(28));
        builder.a("App-Version-Name", "1.5.4");
        builder.a("App-Gen-Token", app.genToken);
        builder.a("App-Device-Token", app.deviceToken);
        builder.a("App-Subs-Token", AppPrefs.getSubsToken(app));
        builder.a("User-Agent", "example-android-" + android.os.Build.MODEL + Build.ID);
        // Read once into a local, so the null check and the header use the same value.
        String appCheckToken = NymfApp.appCheckToken;
        // While no App Check token has been stored, the header is left out.
        if (appCheckToken != null) {
            builder.a("X-Firebase-AppCheck", appCheckToken);
        }
        return chain.c(builder.b());
    }
}
