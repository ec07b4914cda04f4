/*
 * Handles a pick in a family's vertical typeface picker. The chosen font is recorded on the outer
 * FontFamilyAdapter. When the editor has a text layer selected, that font's cache key is written
 * into the layer, the layer is restyled, and a sticky LayerChangedEvent is posted on EventBus. The
 * argument is the picked index into the FontTypefaceAdapter's fonts list, and the result is Unit
 * on both paths.
 */
package com.zendania.android.cardeditor.ui;

import org.greenrobot.eventbus.EventBus;

import android.graphics.Typeface;
import android.view.View;

import com.zendania.android.NymfApp;
import com.zendania.android.cardeditor.model.TextLayerModel;

import app.cards.LayerChangedEvent;
import app.cardeditor.handlers.FontFamilyListener;

import androidx.core.util.Pair;

import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FontSelectionAction implements Function1 {
    public final View view;
    public final FontFamilyAdapter.ViewHolder holder;

    public FontSelectionAction(FontFamilyAdapter.ViewHolder holder, View view) {
        this.holder = holder;
        this.view = view;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit;
        final FontFamilyAdapter.ViewHolder viewHolder = holder;
        final View view = this.view;
        // The argument must be a boxed Integer; any other type makes this unboxing cast throw.
        final int index = (int) obj;
        FontTypefaceAdapter adapter = (FontTypefaceAdapter) holder.verticalFontPicker.getAdapter();
        // Acts only while both the family adapter's pendingSelection and the typeface adapter's
        // pendingScroll flags are set; otherwise nothing changes.
        if (viewHolder.outerAdapter().pendingSelection && adapter.pendingScroll) {
            view.performHapticFeedback(4, 1);
            viewHolder.outerAdapter().selectedFont = adapter.fonts
                    .get(index);
            FontFamilyAdapter.FontSelectionListener fontSelectionListener = viewHolder.outerAdapter().listener;
            if (fontSelectionListener != null) {
                Pair<String, Typeface> selectedFont = viewHolder.outerAdapter().selectedFont;
                // The listener is taken to be a FontFamilyListener, whose fragment gives access to
                // the editor view; another listener type would throw ClassCastException here.
                CardEditorFragment fragment = ((FontFamilyListener) fontSelectionListener).fragment;
                if (fragment.editorView.getSelectedLayer() instanceof TextLayerModel) {
                    // Look up the cache key of the chosen font
                    Iterator<Map.Entry<String, Pair<String, Typeface>>> iterator = NymfApp.workspace.fontCache.entrySet()
                            .iterator();
                    String fontKey;
                    // Linear scan of fontCache for the first entry whose value equals the chosen
                    // pair; if none matches, fontKey stays null and the layer gets a null font.
                    while (true) {
                        if (!iterator.hasNext()) {
                            fontKey = null;
                            break;
                        }
                        Map.Entry<String, Pair<String, Typeface>> entry = iterator.next();
                        if (Objects.equals(selectedFont, entry.getValue())) {
                            fontKey = entry.getKey();
                            break;
                        }
                    }
                    ((TextLayerModel) fragment.editorView.getSelectedLayer()).font = fontKey;
                    EditorView editorView = fragment.editorView;
                    editorView.applyTextStyle((TextLayerModel) editorView.getSelectedLayer());
                    // Posting sticky keeps the event for subscribers that register after it was
                    // sent.
                    EventBus.getDefault().postSticky(new LayerChangedEvent());
                }
            }
            unit = Unit.INSTANCE;
        } else {
            unit = Unit.INSTANCE;
        }
        return unit;
    }
}
