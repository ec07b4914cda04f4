package loading;

import android.content.SharedPreferences;

import com.zendania.android.NymfApp;

import app.cards.CardAssetsLoader;

/**
 * Runs on the loader's executor. Templates installed at the loader's version and from its url are
 * read into the workspace (state DONE); otherwise state 2 asks for them to be downloaded or copied,
 * with the archive's size when it comes from a remote url.
 */
public final class TemplatesLoadRunnable implements Runnable {

    public final CardAssetsLoader loader;

    public TemplatesLoadRunnable(CardAssetsLoader loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        loader.postState(new CardAssetsLoader.LoadState(1));
        SharedPreferences prefs = loader.prefs;
        if (loader.templatesVersion.equals(prefs.getString("templatesActualVersion", null))
                && loader.templatesDownloadUrl.equals(prefs.getString("templatesDownloadUrl", null))
                && loader.workspaceDir.isDirectory()) {
            NymfApp.workspace.invalidate(loader.workspaceDir);
            loader.postState(new CardAssetsLoader.LoadState(CardAssetsLoader.LoadState.DONE));
            return;
        }
        long size = 0;
        if (!loader.templatesDownloadUrl.startsWith(CardAssetsLoader.assetBaseUri.toString()))
            size = loader.downloadViewModel.contentLength(loader.templatesDownloadUrl);
        loader.postState(new CardAssetsLoader.LoadState(2, size));
    }
}
