/*
 * Shows the workspace's font families in a PickerView inside the card editor and preselects the
 * selected text layer's font. The constructor passes the layout resource, so the super call in
 * onCreateView inflates it. onViewCreated finds the hosting CardEditorFragment, fills a
 * FontFamilyAdapter, and attaches it only after its families, listener and selection are set.
 */
package com.zendania.android.cardeditor.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import ch.lordetia.pickerview.PickerView;

import com.zendania.android.NymfApp;
import com.zendania.android.R;
import com.zendania.android.cardeditor.model.LayerModel;
import com.zendania.android.cardeditor.model.TextLayerModel;
import com.zendania.android.cardeditor.model.Workspace;

import java.util.ArrayList;
import java.util.Set;

import app.cardeditor.handlers.FontFamilyListener;

public class FontPanelFragment extends Fragment {

    public static final int INITIAL_INDEX = 0;

    public FontPanelFragment() {
        super(R.layout.fragment_font_panel);
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public final void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Climbs the parent chain until it meets the card editor, and throws once the chain ends
        // without one.
        Fragment f = getParentFragment();
        while (!(f instanceof CardEditorFragment)) {
            f = f.getParentFragment();
            if (f == null) {
                throw new IllegalStateException("Must be hosted by Card Editor");
            }
        }
        CardEditorFragment p = (CardEditorFragment) f;
        // The layout's root view must be a PickerView, or this cast throws ClassCastException.
        PickerView pickerView = (PickerView) view;
        FontFamilyAdapter adapter = new FontFamilyAdapter();
        final Workspace workspace = NymfApp.workspace;
        final Set<String> familySet = workspace.getFontFamilies();
        adapter.families = new ArrayList<>(familySet);
        adapter.listener = new FontFamilyListener(p);
        final LayerModel layerModel = p.editorView.getSelectedLayer();
        if (layerModel instanceof TextLayerModel) {
            // Maps the layer's stored font key to the workspace's font entry; layers that are not
            // text leave selectedFont unset.
            adapter.selectedFont = workspace.getFont(((TextLayerModel) layerModel).font);
        }
        pickerView.setAdapter(adapter);
    }

}
