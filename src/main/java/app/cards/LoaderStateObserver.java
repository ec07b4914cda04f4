/*
 * Turns DownloadViewModel states into LoadState codes on the card loader. ERROR and FAILED become
 * ERROR_DOWNLOAD or ERROR_COPY, while DONE posts INSTALLING and queues installation of the
 * downloaded file on the loader's single-thread executor.
 */
package app.cards;

import androidx.lifecycle.Observer;

import app.download.DownloadViewModel;

import java.io.FileInputStream;
import java.io.IOException;

public final class LoaderStateObserver implements Observer<DownloadViewModel.State> {

    private final CardAssetsLoader loader;

    public LoaderStateObserver(CardAssetsLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onChanged(final DownloadViewModel.State s) {
        if (s == DownloadViewModel.State.ERROR || s == DownloadViewModel.State.FAILED) {
            // A total equal to Long.MIN_VALUE selects ERROR_DOWNLOAD; any other total, including
            // 0, selects ERROR_COPY.
            if (s.total == Long.MIN_VALUE) {
                loader.postState(new CardAssetsLoader.LoadState(CardAssetsLoader.LoadState.ERROR_DOWNLOAD));
            } else {
                loader.postState(new CardAssetsLoader.LoadState(CardAssetsLoader.LoadState.ERROR_COPY));
            }
        } else if (s == DownloadViewModel.State.DONE) {
            loader.postState(new CardAssetsLoader.LoadState(CardAssetsLoader.LoadState.INSTALLING));
            // The downloaded archive is installed like the bundled one.
            loader.executor.submit(() -> {
                try {
                    // A missing outputFile makes FileInputStream throw FileNotFoundException, an
                    // IOException, which is reported as ERROR_COPY below.
                    loader.installTemplates(loader.workspaceDir, new FileInputStream(loader.downloadViewModel.outputFile));
                } catch (IOException e) {
                    loader.postState(new CardAssetsLoader.LoadState(CardAssetsLoader.LoadState.ERROR_COPY));
                    e.printStackTrace();
                }
            });
        }
    }
}
