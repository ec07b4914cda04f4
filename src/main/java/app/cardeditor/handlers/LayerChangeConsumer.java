/*
 * Refreshes the card editor panel whenever a layer change is reported; the value passed in is
 * ignored.
 */
package app.cardeditor.handlers;

import androidx.core.util.Consumer;

import com.zendania.android.cardeditor.ui.CardEditorFragment;

public final class LayerChangeConsumer implements Consumer {

    public final CardEditorFragment fragment;

    public LayerChangeConsumer(CardEditorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Object o) {
        fragment.refreshPanel();
    }
}
