/*
 * Installs the card template archive bundled in the app's assets: the asset name is the last path
 * segment of the loader's templatesDownloadUrl, and the opened stream goes to installTemplates.
 */
package app.cards;

import android.content.res.AssetManager;
import android.net.Uri;

import java.io.IOException;

public final class AssetCopyTask implements Runnable {

    private final CardAssetsLoader loader;

    public AssetCopyTask(CardAssetsLoader loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        final CardAssetsLoader loader = this.loader;
        try {
            final AssetManager assetManager = loader.context.getAssets();
            loader.installTemplates(loader.workspaceDir, assetManager.open(Uri.parse(loader.templatesDownloadUrl).getLastPathSegment()));
        } catch (IOException e) {
            // Only a failure to open the asset lands here, because installTemplates catches and
            // reports its own IOExceptions.
            loader.postState(new CardAssetsLoader.LoadState(CardAssetsLoader.LoadState.ERROR_COPY));
            e.printStackTrace();
        }
    }
}
