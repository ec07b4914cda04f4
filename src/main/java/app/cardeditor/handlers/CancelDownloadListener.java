/*
 * Cancels a running download when the progress dialog's negative button is pressed. It uses the
 * dialog's own DownloadViewModel when one is set, otherwise the shared one held by
 * CardAssetsLoader. It then marks that model cancelled, stops its executor, cancels the network
 * call and deletes the partial output file.
 */
package app.cardeditor.handlers;

import android.content.DialogInterface;

import app.cards.CardAssetsLoader;
import app.download.DownloadViewModel;

import java.io.File;
import java.util.concurrent.ExecutorService;

public final class CancelDownloadListener implements DialogInterface.OnClickListener {

    public final DownloadProgressDialog dialog;

    public CancelDownloadListener(DownloadProgressDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        DownloadViewModel viewModel = this.dialog.viewModel;
        if (viewModel != null) {
            // The flag is set first, before shutdownNow interrupts the executor's running tasks
            // and before the call is cancelled.
            viewModel.cancelled = true;
            ExecutorService executor = viewModel.executor;
            if (executor != null) {
                executor.shutdownNow();
            }
            viewModel.downloader.call.cancel();
            File outputFile = viewModel.outputFile;
            if (outputFile != null) {
                outputFile.delete();
            }
        } else {
            // These are the same steps on the shared model: a null executor or outputFile is
            // skipped, but downloader and its call are used directly.
            DownloadViewModel shared = CardAssetsLoader.getInstance(this.dialog.requireActivity().getApplication()).downloadViewModel;
            shared.cancelled = true;
            ExecutorService executor = shared.executor;
            if (executor != null) {
                executor.shutdownNow();
            }
            shared.downloader.call.cancel();
            File outputFile = shared.outputFile;
            if (outputFile != null) {
                outputFile.delete();
            }
        }
    }
}
