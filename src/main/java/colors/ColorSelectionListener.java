package colors;

import com.zendania.android.cardeditor.ui.CardEditorFragment;
import com.zendania.android.cardeditor.ui.ColorAdapter;

/**
 * Ties the colour swatches to the card editor, whose selected layer a picked colour is applied to.
 */
public final class ColorSelectionListener implements ColorAdapter.ColorSelectionListener {

    public final CardEditorFragment fragment;

    public ColorSelectionListener(CardEditorFragment fragment) {
        this.fragment = fragment;
    }
}
