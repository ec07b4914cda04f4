/*
 * Shows the workspace's color presets as a seven-column grid inside the card editor, with the
 * selected text layer's color marked. onCreateView builds the RecyclerView in code, with no layout
 * resource. onViewCreated then finds the hosting CardEditorFragment, fills a ColorAdapter from
 * NymfApp.workspace and points its selection listener at that host, attaching the adapter only
 * after its fields are set.
 */
package com.zendania.android.cardeditor.ui;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zendania.android.NymfApp;
import com.zendania.android.cardeditor.model.LayerModel;
import com.zendania.android.cardeditor.model.TextLayerModel;

import colors.ColorSelectionListener;

import java.util.ArrayList;
import java.util.Set;

public class ColorPanelFragment extends Fragment {

    public static final int INITIAL_INDEX = 0;

    public ColorPanelFragment() {
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The RecyclerView is itself the root view, which onViewCreated casts back.
        RecyclerView view = new RecyclerView(inflater.getContext(), null);
        view.setLayoutManager(new GridLayoutManager(inflater.getContext(), 7));
        view.setClipToPadding(false);
        // Converts 8 dp to pixels and adds 0.5 before the int cast so the value rounds to nearest:
        // at density 1.33, 10.64 becomes 11 rather than 10.
        final int paddingPixel = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics()) + 0.5f);
        view.setPadding(paddingPixel, paddingPixel, paddingPixel, paddingPixel);
        return view;
    }

    @Override
    public final void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Climbs the parent chain because the panel may sit several fragments below the editor; a
        // null parent means no editor host.
        Fragment f = getParentFragment();
        while (!(f instanceof CardEditorFragment)) {
            f = f.getParentFragment();
            if (f == null) {
                throw new IllegalStateException("Must be hosted by Card Editor");
            }
        }
        CardEditorFragment p = (CardEditorFragment) f;
        RecyclerView recyclerView = (RecyclerView) view;
        ColorAdapter adapter = new ColorAdapter();
        final LayerModel layerModel = p.editorView.getSelectedLayer();
        if (layerModel instanceof TextLayerModel) {
            // Only a text layer has a color to preselect; for other layers the adapter keeps its
            // default.
            adapter.selectedColor = ((TextLayerModel) layerModel).color;
            adapter.notifyItemRangeChanged(0, adapter.getItemCount(), ColorAdapter.SELECTION_PAYLOAD);
        }
        final Set<Integer> colorPresets = NymfApp.workspace.colorPresets;
        // Copies the preset set into a list so the adapter can index it; the order follows the
        // set's iteration order.
        adapter.colors = new ArrayList<>(colorPresets);
        adapter.listener = new ColorSelectionListener(p);
        recyclerView.setAdapter(adapter);
    }

}
