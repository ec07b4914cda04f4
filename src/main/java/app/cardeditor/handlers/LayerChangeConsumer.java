package app.cardeditor.handlers;

import com.zendania.android.cardeditor.ui.CardEditorFragment;

/**
 * Any layer change refreshes the panel. The argument is ignored.
 */
public final class LayerChangeConsumer implements o1.a_2 {

    public final CardEditorFragment fragment;

    public LayerChangeConsumer(CardEditorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Object o) {
        fragment.refreshPanel();
    }
}
