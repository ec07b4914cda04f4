/*
 * Opens the asset-download progress dialog inside the template selection fragment when the
 * download state becomes PROGRESS. onChanged receives each state pushed by the observed data,
 * looks for a dialog already attached to the child fragment manager under its class-name tag, and
 * creates and shows one only when none is found, giving it the repository's download view model.
 */
package app.cardeditor.handlers;

import android.os.Bundle;

import androidx.lifecycle.Observer;

import com.zendania.android.R;
import com.zendania.android.cardeditor.ui.CardTemplateSelectionFragment;

import app.download.DownloadViewModel;

public final class AssetProgressObserver implements Observer {

    public final CardTemplateSelectionFragment fragment;

    public AssetProgressObserver(CardTemplateSelectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object o) {
        DownloadViewModel.State state = (DownloadViewModel.State) o;
        if (state == DownloadViewModel.State.PROGRESS) {
            DownloadProgressDialog dialog = (DownloadProgressDialog) fragment.getChildFragmentManager().findFragmentByTag(DownloadProgressDialog.class.getSimpleName());
            // The tag lookup keeps repeated PROGRESS updates from stacking dialogs; other states
            // leave any shown dialog untouched.
            if (null == dialog) {
                Bundle bundle = new Bundle();
                bundle.putInt("messageResId", R.string.card_editor_assets_downloading_message);
                bundle.putBoolean("hideFileName", false);
                dialog = new DownloadProgressDialog();
                dialog.setArguments(bundle);
                dialog.viewModel = fragment.repository.downloadViewModel;
                dialog.show(fragment.getChildFragmentManager(), DownloadProgressDialog.class.getSimpleName());
            }
        }

    }
}
