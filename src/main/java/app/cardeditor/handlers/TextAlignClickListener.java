/*
 * Applies the alignment chosen from four toggle buttons to the card editor's selected text layer.
 * A single listener serves all four views. A click clears every button's selected state and
 * selects the clicked one. It then maps that view to an alignment string, writes it into the
 * selected TextLayerModel, restyles the layer and posts a LayerChangedEvent on the default
 * EventBus.
 */
package app.cardeditor.handlers;

import android.view.View;
import android.widget.ImageView;

import com.zendania.android.cardeditor.model.TextLayerModel;
import com.zendania.android.cardeditor.ui.CardEditorFragment;

import app.cards.LayerChangedEvent;
import org.greenrobot.eventbus.EventBus;

public final class TextAlignClickListener implements View.OnClickListener {

    public final ImageView alignLeft;
    public final ImageView alignCenter;
    public final ImageView alignRight;
    public final ImageView alignJustify;

    public final CardEditorFragment fragment;

    public TextAlignClickListener(ImageView alignLeft, ImageView alignCenter, ImageView alignRight, ImageView alignJustify, CardEditorFragment fragment) {
        this.alignLeft = alignLeft;
        this.alignCenter = alignCenter;
        this.alignRight = alignRight;
        this.alignJustify = alignJustify;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        alignLeft.setSelected(false);
        alignCenter.setSelected(false);
        alignRight.setSelected(false);
        alignJustify.setSelected(false);
        view.setSelected(true);
        // A view that is none of the four fields leaves alignValue null, and that null is what
        // gets written to the layer.
        String alignValue = null;
        if (view == alignLeft)
            alignValue = "left";
        if (view == alignCenter)
            alignValue = "center";
        if (view == alignRight)
            alignValue = "right";
        if (view == alignJustify)
            alignValue = "justify";

        // When the selection is not a text layer, only the button highlight changes.
        if (fragment.editorView.getSelectedLayer() instanceof TextLayerModel) {
            ((TextLayerModel) fragment.editorView.getSelectedLayer()).align = alignValue;
            fragment.editorView.applyTextStyle((TextLayerModel) fragment.editorView.getSelectedLayer());
            // The event is posted after restyling, so subscribers see the layer with its new
            // alignment applied.
            EventBus.getDefault().post(new LayerChangedEvent());
        }
    }
}
