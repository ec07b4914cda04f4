package app.cardeditor.handlers;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.zendania.android.NymfApp;
import com.zendania.android.cardeditor.model.CardTemplate;
import com.zendania.android.cardeditor.ui.CardTemplateSelectionFragment;
import com.zendania.android.cardeditor.ui.TemplateGalleryAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import app.cards.AssetCopyTask;
import app.cards.CardAssetsLoader;
import app.eventsource.EventSource;

/**
 * Reacts to repository state events on the template picker. Unlisted values change nothing beyond
 * hiding the loading indicator.
 */
public final class TemplateStateListener implements EventSource.Listener {

    public final CardTemplateSelectionFragment fragment;
    public final TemplateGalleryAdapter adapter;

    public TemplateStateListener(CardTemplateSelectionFragment fragment, TemplateGalleryAdapter adapter) {
        this.fragment = fragment;
        this.adapter = adapter;
    }

    @Override
    public final void onEvent(Object o) {
        CardAssetsLoader.LoadState state = (CardAssetsLoader.LoadState) o;
        // Every event hides the empty view first. Only state 7 shows it again.
        fragment.emptyViewHelper.hide();
        switch (state.code) {
            case 2:
                // this is remote url
                if (!fragment.repository.templatesDownloadUrl.startsWith(CardAssetsLoader.assetBaseUri.toString())) {
                    Uri uri = Uri.parse(fragment.repository.templatesDownloadUrl);
                    String file = uri.getLastPathSegment();
                    // drop a previously downloaded file whose size does not match
                    File templateAssets = new File(fragment.repository.fileManagerDir, file);
                    // This reads the repository's current state, not the event's. A file whose
                    // length differs from state.value is removed before downloading again.
                    if (fragment.repository.state.code == 2
                            && templateAssets.length() != fragment.repository.state.value) {
                        try {
                            templateAssets.delete();
                        } catch (Exception ignored) {
                        }
                    }
                    // State 3 is posted before the download starts, so ProgressStateListener shows
                    // the progress bar during it.
                    fragment.repository.postState(new CardAssetsLoader.LoadState(3));
                    fragment.repository.downloadViewModel.download(fragment.repository.templatesDownloadUrl, file);
                } else {
                    // if template assets is available locally
                    // then we proceed to copy
                    fragment.repository.postState(new CardAssetsLoader.LoadState(CardAssetsLoader.LoadState.INSTALLING));
                    fragment.repository.executor.submit(new AssetCopyTask(fragment.repository));
                }
                break;
            case CardAssetsLoader.LoadState.ERROR_DOWNLOAD:
                // State 4 leaves the picker.
                fragment.activity.onBackPressed();
                break;
            case CardAssetsLoader.LoadState.DONE:
                // State 6 uses the cached template if found, otherwise the first one. With an
                // empty list, get(0) throws and the picker closes instead.
                CardTemplate template = NymfApp.workspace.getTemplate(NymfApp.workspace.currentTemplateId);
                // use cached template id
                if (null != template) {
                    fragment.containerCard.setTemplate(template);
                } else {
                    try {
                        // set first one by default
                        fragment.containerCard.setTemplate(NymfApp.workspace.templates.get(0));
                    } catch (Exception e) {
                        fragment.activity.onBackPressed();
                        return;
                    }
                }
                // now update UI with new list of templates
                List<CardTemplate> items = NymfApp.workspace.templates;
                // A copy is filtered, so workspace.templates keeps its hidden entries and only the
                // adapter loses them.
                ArrayList<CardTemplate> list = new ArrayList<>(items);
                adapter.templates = list;
                ListIterator<CardTemplate> iterator = list.listIterator();
                while (iterator.hasNext()) {
                    if (iterator.next().isHidden()) {
                        iterator.remove();
                    }
                }
                adapter.notifyDataSetChanged();
                // show some tips to user, where the magic button is
                if (fragment.handler == null) {
                    fragment.handler = new Handler(Looper.getMainLooper());
                    fragment.handler.postDelayed(fragment.tooltipRunnable, 750);
                }
                break;
            case CardAssetsLoader.LoadState.ERROR_COPY:
                fragment.emptyViewHelper.showError();
                break;
        }

    }

}
