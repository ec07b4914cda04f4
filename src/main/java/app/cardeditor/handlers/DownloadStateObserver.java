/*
 * Mirrors DownloadViewModel state changes onto the ProgressDialog of a DownloadProgressDialog:
 * PROGRESS updates the message and the bar, and any other state dismisses the dialog.
 */
package app.cardeditor.handlers;

import android.app.ProgressDialog;
import android.text.format.Formatter;

import androidx.lifecycle.Observer;

import app.download.DownloadViewModel;

import com.zendania.android.R;

public final class DownloadStateObserver implements Observer<DownloadViewModel.State> {

    public final DownloadProgressDialog dialog;
    public final DownloadViewModel viewModel;

    public DownloadStateObserver(DownloadProgressDialog dialog, DownloadViewModel viewModel) {
        this.dialog = dialog;
        this.viewModel = viewModel;
    }

    @Override
    public void onChanged(DownloadViewModel.State s) {
        if (s == DownloadViewModel.State.PROGRESS) {
            final ProgressDialog dialog = (ProgressDialog) this.dialog.getDialog();
            // Only the default message shows a file name, and the leading space separates it from
            // the text before it; for example, a file cards.zip is passed as " cards.zip".
            if (this.dialog.messageResId == 0 && viewModel.outputFile != null) {
                dialog.setMessage(this.dialog.getString(R.string.files_downloading_message, this.dialog.hideFileName ? "" : " " + viewModel.outputFile.getName()));
            }
            // A known total gives a determinate bar with max = total and progress = bytesRead, so
            // 250000 of 1000000 fills a quarter. A total of 0 or less shows an indeterminate bar
            // with no size text.
            if (s.total > 0) {
                dialog.setIndeterminate(false);
                dialog.setMax((int) s.total);
                dialog.setProgress((int) s.bytesRead);
                dialog.setProgressNumberFormat(Formatter.formatFileSize(this.dialog.requireContext(), s.total));
            } else {
                dialog.setIndeterminate(true);
                dialog.setProgressNumberFormat(null);
            }
        } else {
            this.dialog.dismiss();
        }
    }
}
