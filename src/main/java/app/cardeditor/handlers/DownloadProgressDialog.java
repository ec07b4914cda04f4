/*
 * Shows a horizontal progress dialog for a download and keeps it in step with a DownloadViewModel.
 * Once the activity exists, it subscribes a DownloadStateObserver to the model's state, and that
 * observer updates the bar and dismisses the dialog. The Cancel button hands off to
 * CancelDownloadListener. Arguments can supply a custom message and hide the file name.
 */
package app.cardeditor.handlers;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialogFragment;

import app.cards.CardAssetsLoader;
import app.download.DownloadViewModel;

import com.zendania.android.R;

public class DownloadProgressDialog extends AppCompatDialogFragment {

    /**
     * Если задан, используется вместо общего {@link DownloadViewModel} из {@link CardAssetsLoader}
     */
    public DownloadViewModel viewModel;
    public int messageResId;
    public boolean hideFileName;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        DownloadViewModel viewModel = this.viewModel != null
            ? this.viewModel
            : CardAssetsLoader.getInstance(requireActivity().getApplication()).downloadViewModel;

        // Removing this fragment's earlier observers first keeps a single DownloadStateObserver
        // attached when onActivityCreated runs again for the same fragment.
        viewModel.state.removeObservers(this);
        viewModel.state.observe(this, new DownloadStateObserver(this, viewModel));
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (getArguments() != null) {
            messageResId = getArguments().getInt("messageResId");
            hideFileName = getArguments().getBoolean("hideFileName");
        }

        // With cancel disabled, back presses and outside taps don't close the dialog, so the
        // Cancel button and the observer's dismiss are what end it.
        setCancelable(false);

        final ProgressDialog dialog = new ProgressDialog(requireContext());
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // A messageResId of 0 means no custom text: the default message gets an empty file name
        // until DownloadStateObserver fills one in.
        dialog.setMessage(messageResId != 0 ? getText(messageResId) : getString(R.string.files_downloading_message, ""));
        dialog.setProgressNumberFormat(null);
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), new CancelDownloadListener(this));
        return dialog;
    }
}
