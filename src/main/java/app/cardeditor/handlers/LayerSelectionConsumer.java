/*
 * Maps the layer selected in the card editor to the bottom panel to show. Emoji, sticker, photo,
 * text and SVG layers set the EMOJI, STICKERS, PHOTO, FONT and COLOR panel states, and view mode
 * or no selection closes the panel. The first matching branch wins, and a layer that matches none
 * of them, such as an image layer without the photo tag, leaves the panel as it is.
 */
package app.cardeditor.handlers;

import androidx.core.util.Consumer;

import com.zendania.android.cardeditor.model.EmojiLayerModel;
import com.zendania.android.cardeditor.model.ImageLayerModel;
import com.zendania.android.cardeditor.model.LayerModel;
import com.zendania.android.cardeditor.model.StickerLayerModel;
import com.zendania.android.cardeditor.model.SvgLayerModel;
import com.zendania.android.cardeditor.model.TextLayerModel;
import com.zendania.android.cardeditor.ui.CardEditorFragment;
import com.zendania.android.cardeditor.ui.EditorPanelViewModel;

public final class LayerSelectionConsumer implements Consumer {

    public final CardEditorFragment fragment;

    public LayerSelectionConsumer(CardEditorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Object o) {
        LayerModel layer = (LayerModel) o;
        // An editor in view mode or a null layer always closes the panel.
        if (fragment.editorView.viewMode || layer == null) {
            fragment.panelViewModel.closePanel();
        } else if (layer instanceof EmojiLayerModel) {
            fragment.panelViewModel.panelState.setValue(EditorPanelViewModel.EditorPanel.EMOJI);
        } else if (layer instanceof StickerLayerModel) {
            fragment.panelViewModel.panelState.setValue(EditorPanelViewModel.EditorPanel.STICKERS);
        } else if (layer instanceof ImageLayerModel && "photo".equals(layer.tag)) {
            fragment.panelViewModel.panelState.setValue(EditorPanelViewModel.EditorPanel.PHOTO);
        } else if (layer instanceof TextLayerModel) {
            fragment.panelViewModel.panelState.setValue(EditorPanelViewModel.EditorPanel.FONT);
        } else if (layer instanceof SvgLayerModel) {
            fragment.panelViewModel.panelState.setValue(EditorPanelViewModel.EditorPanel.COLOR);
        }

    }
}
