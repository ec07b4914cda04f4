/*
 * Holds one lazily created, process-wide client that builds preconfigured RequestBuilder objects.
 * The static get and post helpers fetch the shared instance and call createRequest, which fills in
 * host, timeouts, identity headers and pagination keys. They then set the HTTP method and append
 * the path, so the url must be set before appendPath runs. createRequest needs contextProvider
 * assigned; without it, the last builder it made is returned.
 */
package net.rentarex;

import android.os.Build;
import com.zendania.android.NymfApp;
import data.RequestModel;
import provider.ContextHolder;
import subscription.SubscriptionTokens;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public final class ApiClient {
    private static final String API_HOST = "https://api.app-host.example/api/";
    public File cacheDir;
    public HashMap tempFiles;
    public ArrayList<BaseAction> callbacks = new ArrayList<>();
    public boolean initialized = false;
    public ContextProvider contextProvider;
    public RequestBuilder builder;

    /**
     * RequestBuilder.setMethod accepts a string only when it equals one of these names exactly;
     * any other string falls back to GET.
     */
    public static final String[] HTTP_METHODS = new String[]{"GET", "POST", "PUT", "DELETE", "OPTIONS", "HEAD", "PATCH"};

    /**
     * Volatile so the double-checked locking in getInstance hands other threads a fully
     * constructed client.
     */
    public static volatile ApiClient instance;

    /**
     * Example: get("users", 5) yields a GET builder whose url is the host followed by users/5.
     */
    public static RequestBuilder get(String path, Object... params) {
        RequestBuilder requestBuilder = ApiClient.getInstance().createRequest();
        requestBuilder.setMethod("GET");
        requestBuilder.appendPath(path, params);
        return requestBuilder;
    }

    /**
     * Checks once without the lock and again inside it, so concurrent first calls create at most
     * one ApiClient.
     */
    public static ApiClient getInstance() {
        ApiClient apiClient = instance;
        if (apiClient == null) {
            synchronized (ApiClient.class) {
                apiClient = instance;
                if (apiClient == null) {
                    apiClient = new ApiClient();
                    instance = apiClient;
                }
            }
        }
        return apiClient;
    }

    public static RequestBuilder post(String path, Object... params) {
        RequestBuilder requestBuilder = ApiClient.getInstance().createRequest();
        requestBuilder.setMethod("POST");
        requestBuilder.appendPath(path, params);
        return requestBuilder;
    }

    /**
     * Returns cacheDir/<key>.tmp after trying to create the directory. A failure there is
     * swallowed, so the file may sit in a directory that does not exist.
     */
    public final File getTempFile(String key) {
        try {
            if (!cacheDir.exists()) {
                cacheDir.mkdirs();
            }
        } catch (Exception e) {
            // Directory creation failures are ignored
        }
        return new File(cacheDir, key.concat(".tmp"));
    }

    public final RequestBuilder createRequest() {
        ContextProvider provider = this.contextProvider;
        if (provider != null) {
            RequestBuilder requestBuilder = new RequestBuilder();
            NymfApp app = (NymfApp) ((ContextHolder) provider).app;
            // Tokens are ensured before the headers below read genToken, deviceToken and the
            // subscription token.
            app.ensureTokens();
            RequestModel model = requestBuilder.model;
            // The system property "api.host" points the client at another server (the stand-in of stubs/server).
            model.url = System.getProperty("api.host", API_HOST);
            // Overrides the constructor's 7.5 s and 10 s defaults.
            model.connectTimeout = 45000L;
            model.readTimeout = 60000L;
            requestBuilder.addHeader("Accept-Language", Locale.getDefault().getLanguage());
            requestBuilder.addHeader("App-OS", "android");
            requestBuilder.addHeader("App-Version", String.valueOf(28));
            requestBuilder.addHeader("App-Version-Name", "1.5.4");
            requestBuilder.addHeader("App-Gen-Token", app.genToken);
            requestBuilder.addHeader("App-Device-Token", app.deviceToken);
            requestBuilder.addHeader("App-Subs-Token", SubscriptionTokens.getToken(app));
            requestBuilder.addHeader("User-Agent", "sampleapp-android-" + Build.MODEL + Build.ID);
            String[] pageKeys = {"page", "per-page"};
            requestBuilder.model.pagination = new PaginationParams(pageKeys);
            String appCheckToken = NymfApp.appCheckToken;
            if (appCheckToken != null) {
                requestBuilder.addHeader("X-Firebase-AppCheck", appCheckToken);
            }
            // Remembered so that a later call made while contextProvider is null returns this same
            // builder.
            builder = requestBuilder;
            return requestBuilder;
        }
        return builder;
    }

    public static abstract class Action {
        public abstract void run();
    }

    public static abstract class BaseAction extends Action {
    }

    public interface ContextProvider {
    }

}
