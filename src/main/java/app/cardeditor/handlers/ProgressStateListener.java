/*
 * Shows the template fragment's progress bar while asset loading is in state 1, 3 or 5, and hides
 * it for any other code.
 */
package app.cardeditor.handlers;

import androidx.core.widget.ContentLoadingProgressBar;

import com.zendania.android.cardeditor.ui.CardTemplateSelectionFragment;

import app.cards.CardAssetsLoader;
import app.eventsource.EventSource;

public final class ProgressStateListener implements EventSource.Listener {

    public final CardTemplateSelectionFragment fragment;

    public ProgressStateListener(CardTemplateSelectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onEvent(Object o) {
        CardAssetsLoader.LoadState state = (CardAssetsLoader.LoadState) o;

        int value = state.code;
        // For example, code 3, posted just before a remote template download starts, shows the
        // bar, while code 2 hides it.
        if (value != 1 && value != 3 && value != 5) {
            ContentLoadingProgressBar progressBar = fragment.progressBar;
            // Posting to the bar's queue runs show and hide on the UI thread even when the event
            // arrives elsewhere.
            progressBar.post(progressBar::hide);
        } else {
            ContentLoadingProgressBar progressBar = fragment.progressBar;
            progressBar.post(progressBar::show);
        }
    }
}
