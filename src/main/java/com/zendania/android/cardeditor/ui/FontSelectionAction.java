package com.zendania.android.cardeditor.ui;

import android.graphics.Typeface;
import android.view.View;

import com.zendania.android.NymfApp;
import com.zendania.android.cardeditor.model.TextLayerModel;

import events.FontChangedEvent;
import app.cardeditor.handlers.FontFamilyListener;

import o1.c_2;

import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Called with the index chosen in a holder's vertical typeface picker. It stores that font as the
 * family adapter's selection and applies it to the selected text layer.
 */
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
        final int index = (int) obj;
        FontTypefaceAdapter adapter = (FontTypefaceAdapter) holder.verticalFontPicker.getAdapter();
        // Runs only when both adapters' flags are set. Otherwise nothing changes and Unit is
        // returned.
        if (viewHolder.adapter.pendingSelection && adapter.pendingScroll) {
            view.performHapticFeedback(4, 1);
            viewHolder.adapter.selectedFont = adapter.fonts
                    .get(index);
            FontFamilyAdapter.FontSelectionListener fontSelectionListener = viewHolder.adapter.listener;
            if (fontSelectionListener != null) {
                c_2<String, Typeface> selectedFont = viewHolder.adapter.selectedFont;
                CardEditorFragment fragment = ((FontFamilyListener) fontSelectionListener).fragment;
                // The font is applied only when the selected layer is a text layer. Other layers
                // keep the selection without any change.
                if (fragment.editorView.getSelectedLayer() instanceof TextLayerModel) {
                    // Look up the cache key of the chosen font
                    Iterator<Map.Entry<String, c_2<String, Typeface>>> iterator = NymfApp.workspace.fontCache.entrySet()
                            .iterator();
                    // Reverse lookup by value: the first cache entry whose value equals the
                    // selection supplies the key. If nothing matches, the layer's font becomes
                    // null.
                    String fontKey;
                    while (true) {
                        if (!iterator.hasNext()) {
                            fontKey = null;
                            break;
                        }
                        Map.Entry<String, c_2<String, Typeface>> entry = iterator.next();
                        if (Objects.equals(selectedFont, entry.getValue())) {
                            fontKey = entry.getKey();
                            break;
                        }
                    }
                    ((TextLayerModel) fragment.editorView.getSelectedLayer()).font = fontKey;
                    EditorView editorView = fragment.editorView;
                    editorView.refreshLayer((TextLayerModel) editorView.getSelectedLayer());
                    // The change event is posted only after the layer has been refreshed.
                    kt.b_2.b().h(new FontChangedEvent());
                }
            }
            unit = Unit.INSTANCE;
        } else {
            unit = Unit.INSTANCE;
        }
        return unit;
    }
}
