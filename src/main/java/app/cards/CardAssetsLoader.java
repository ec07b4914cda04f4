/*
 * Keeps one process-wide loader that unpacks card templates into a cache workspace and reports
 * progress as LoadState codes. Archives come either from the app's assets through AssetCopyTask or
 * from DownloadViewModel, whose state the constructor observes through LoaderStateObserver. Both
 * paths end in installTemplates, which clears the workspace, unzips, records version and URL in
 * preferences and posts DONE or ERROR_COPY. postState stores the latest state and emits it on the
 * main thread.
 */
package app.cards;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.zendania.android.NymfApp;
import com.zendania.android.model.PhotoModel;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadLocalRandom;

import app.download.DownloadViewModel;
import app.prefs.AppPrefs;
import helpers.NavigationHelper;

/**
 * Singleton helper for initializing CardModel assets
 */
public final class CardAssetsLoader {

    /**
     * Single thread, so installs submitted here run one after another and never write the
     * workspace at the same time.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * volatile lets the double-checked creation in getInstance hand other threads a fully
     * constructed loader.
     */
    public static volatile CardAssetsLoader instance;

    public final DownloadViewModel downloadViewModel;
    public final SharedPreferences prefs;
    public final File workspaceDir;
    public final File fileManagerDir;
    public final Handler mainHandler;
    public Context context;

    public String templatesVersion;
    public String templatesDownloadUrl;

    public static final Uri assetBaseUri = new Uri.Builder().scheme("file").authority("").path("android_asset").build();

    public final app.state.StateStream<LoadState> stateLiveData = new app.state.StateStream<>();

    public LoadState state;

    /**
     * Creates the loader once under a class lock; later calls return that first instance and
     * ignore their argument.
     */
    public static CardAssetsLoader getInstance(final Application context) {
        if (instance == null) {
            synchronized (CardAssetsLoader.class) {
                if (instance == null) {
                    instance = new CardAssetsLoader(
                            context.getApplicationContext(),
                            new DownloadViewModel(context)
                    );
                }
            }
        }
        return instance;
    }

    public CardAssetsLoader(final Context context, DownloadViewModel downloadViewModel) {
        this.context = context.getApplicationContext();
        this.downloadViewModel = downloadViewModel;
        final File cacheDir = this.context.getCacheDir();
        // installTemplates wipes and refills this directory on every install.
        this.workspaceDir = new File(cacheDir, "nymf_cards_workspace");
        this.fileManagerDir = new File(cacheDir, "nymf_filemanager");
        this.prefs = this.context.getSharedPreferences("nymf_card_assets_loader", Context.MODE_PRIVATE);
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.templatesVersion = "1.5.4";
        // Yields a URL into the bundled assets whose last segment, CardTemplates.zip, is the asset
        // AssetCopyTask opens.
        this.templatesDownloadUrl = assetBaseUri.buildUpon().appendEncodedPath("CardTemplates.zip").toString();
        // observeForever keeps the observer attached without a lifecycle owner, so download
        // results reach postState for as long as the loader exists.
        downloadViewModel.state.observeForever(new LoaderStateObserver(this));
    }


    /**
     * On a worker thread the state field changes at once, but listeners see the new state only
     * after the main looper runs the posted emit.
     */
    public void postState(LoadState state) {
        this.state = state;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            this.stateLiveData.emit(state);
        } else {
            this.mainHandler.post(() -> this.stateLiveData.emit(state));
        }
    }

    /**
     * Returns null for a null or empty collection, or when a non-PRO user has only PRO photos; the
     * copy keeps filtering out of the collection's own list.
     */
    public PhotoModel pickRandomPhoto(final NavigationHelper collection) {
        if (collection != null && !collection.getPhotos().isEmpty()) {
            final ArrayList<PhotoModel> photos = new ArrayList<>(collection.getPhotos());
            // If user didn't buy PRO, only free photos can pass
            if (!AppPrefs.isPro(context))
                photos.removeIf(new PremiumPhotoFilter());
            // Nothing left to pick from
            if (photos.isEmpty())
                return null;
            // nextInt(size) gives 0 to size-1, so with 3 photos each of indexes 0, 1 and 2 is
            // equally likely.
            final int idx = ThreadLocalRandom.current().nextInt(photos.size());
            return photos.get(idx);
        }
        return null;
    }

    /**
     * Old files are deleted before unzipping so nothing stale remains; preferences change only
     * after a successful unzip, so a failed unzip keeps the old version recorded.
     */
    public void installTemplates(File workspace, InputStream bytes) {
        try {
            // first, delete existing data
            deleteRecursively(workspace);
            // then unzip CardModel templates to the output dir
            ZipUtils.unzip(bytes, workspace);
            // update preferences to reflect actual version and download url
            this.prefs.edit()
                    .putString("templatesActualVersion", this.templatesVersion)
                    .putString("templatesDownloadUrl", this.templatesDownloadUrl)
                    .commit();
            // let the app pick up the freshly unzipped templates
            NymfApp.workspace.invalidate(this.workspaceDir);
            // DONE is posted only after preferences are committed and the workspace invalidated.
            postState(new LoadState(LoadState.DONE));
        } catch (IOException e) {
            // An unzip failure leaves the workspace already cleared or partly filled.
            this.postState(new LoadState(LoadState.ERROR_COPY));
            e.printStackTrace();
        }
    }

    /**
     * Does nothing when dir is missing or a plain file; otherwise the walk includes dir itself, so
     * the directory is removed too.
     */
    public static void deleteRecursively(final File dir) {
        if (dir.isDirectory()) {
            // Reverse order puts children before parents: /w, /w/a, /w/a/b become /w/a/b, /w/a,
            // /w.
            try (java.util.stream.Stream<java.nio.file.Path> paths = Files.walk(dir.toPath())) {
                // deepest entries first, so directories are empty when deleted
                paths
                        .sorted(Comparator.reverseOrder())
                        .map(new PathToFileFunction())
                        .forEach(new FileDeleter());
            } catch (IOException e) {
                // A walk error stops deletion and leaves the remaining entries in place.
                e.printStackTrace();
            }
        }
    }

    /**
     * code holds one of the constants below; value stays 0 unless the two-argument constructor
     * supplies one.
     */
    public static final class LoadState {
        public int code;
        public long value;

        public static final int ERROR_DOWNLOAD = 4;
        public static final int INSTALLING = 5;
        public static final int DONE = 6;
        public static final int ERROR_COPY = 7;

        public LoadState(int code) {
            this(code, 0L);
        }

        public LoadState(int code, long value) {
            this.code = code;
            this.value = value;
        }
    }

}
