package com.zendania.android;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.google.android.exoplayer2.database.StandaloneDatabaseProvider;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.google.firebase.FirebaseApp;
import com.zendania.android.cardeditor.model.Workspace;
import com.zendania.android.util.text.HashHelper;

import java.io.File;

import app.prefs.AppPrefs;
import net.rentarex.ApiClient;
import provider.ContextHolder;

/**
 * The application: sets up what the screens expect to be ready (the API client, the image pipeline, Firebase and
 * the card workspace) and holds the app-wide tokens and caches.
 */
public class NymfApp extends Application {
    public static NymfApp I;
    public static Resources resources;
    public static Workspace workspace;
    /** The App Check token, sent with each API request once there is one. */
    public static volatile String appCheckToken;
    private static Cache videoCache;

    public String deviceToken;
    public String genToken;
    public final Handler appCheckHandler = new Handler(Looper.getMainLooper());
    public long appCheckRetryDelay;
    public long appCheckTokenTime;

    @Override
    public void onCreate() {
        super.onCreate();
        I = this;
        resources = getResources();
        FirebaseApp.initializeApp(this);
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this).setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY).experiment().setNativeCodeDisabled(true).build());
        ApiClient api = ApiClient.getInstance();
        api.cacheDir = new File(getCacheDir(), "api");
        api.contextProvider = new ContextHolder(this);
        workspace = new Workspace(this);
    }

    /** The device token is kept in the prefs; the generated token is its hash. */
    public void ensureTokens() {
        if (deviceToken == null) {
            deviceToken = AppPrefs.getDeviceToken(this);
            genToken = HashHelper.hash(deviceToken);
        }
    }

    /** The cache that story videos are played through, one for the process. */
    public static synchronized Cache getCache(Context context) {
        if (videoCache == null) {
            videoCache = new SimpleCache(new File(context.getCacheDir(), "video"),
                    new LeastRecentlyUsedCacheEvictor(100L * 1024 * 1024), new StandaloneDatabaseProvider(context));
        }
        return videoCache;
    }
}
