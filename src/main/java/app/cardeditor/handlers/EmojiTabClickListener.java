/*
 * Opens the emoji panel by setting the editor's panel state to EMOJI on click, the same value
 * LayerSelectionConsumer sets when an emoji layer is selected.
 */
package app.cardeditor.handlers;

import android.view.View;

import com.zendania.android.cardeditor.ui.CardEditorFragment;
import com.zendania.android.cardeditor.ui.EditorPanelViewModel;

public final class EmojiTabClickListener implements View.OnClickListener {

    public final CardEditorFragment fragment;

    public EmojiTabClickListener(CardEditorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.panelViewModel.panelState.setValue(EditorPanelViewModel.EditorPanel.EMOJI);
    }
}
