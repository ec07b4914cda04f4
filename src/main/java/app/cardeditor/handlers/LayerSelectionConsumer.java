package app.cardeditor.handlers;

import com.zendania.android.cardeditor.model.EmojiLayerModel;
import com.zendania.android.cardeditor.model.ImageLayerModel;
import com.zendania.android.cardeditor.model.LayerModel;
import com.zendania.android.cardeditor.model.StickerLayerModel;
import com.zendania.android.cardeditor.model.SvgLayerModel;
import com.zendania.android.cardeditor.model.TextLayerModel;
import com.zendania.android.cardeditor.ui.CardEditorFragment;
import com.zendania.android.cardeditor.ui.EditorPanelViewModel;

/**
 * Maps the selected layer to an editor panel.
 */
public final class LayerSelectionConsumer implements o1.a_2 {

    public final CardEditorFragment fragment;

    public LayerSelectionConsumer(CardEditorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Object o) {
        LayerModel layer = (LayerModel) o;
        // A locked editor or a null layer always closes the panel.
        if (fragment.editorView.locked || layer == null) {
            fragment.panelViewModel.closePanel();
        } else if (layer instanceof EmojiLayerModel) {
            fragment.panelViewModel.panelState.l(EditorPanelViewModel.EditorPanel.EMOJI);
        } else if (layer instanceof StickerLayerModel) {
            fragment.panelViewModel.panelState.l(EditorPanelViewModel.EditorPanel.STICKERS);
        } else if (layer instanceof ImageLayerModel && "photo".equals(layer.tag)) {
            fragment.panelViewModel.panelState.l(EditorPanelViewModel.EditorPanel.PHOTO);
        } else if (layer instanceof TextLayerModel) {
            fragment.panelViewModel.panelState.l(EditorPanelViewModel.EditorPanel.FONT);
        } else if (layer instanceof SvgLayerModel) {
            fragment.panelViewModel.panelState.l(EditorPanelViewModel.EditorPanel.COLOR);
        }

    }
}
