/*
 * Align panel that shows left, center, right and justify buttons and marks the one matching the
 * selected text layer. It passes the user's choice to the enclosing CardEditorFragment as the
 * string left, center, right or justify. The editor is looked up once when the view is created and
 * reused by the click handler, so this fragment must be nested, at any depth, under a
 * CardEditorFragment. The justify button is hidden while justificationEnabled is false.
 */
package com.zendania.android.cardeditor.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.zendania.android.R;
import com.zendania.android.cardeditor.model.LayerModel;
import com.zendania.android.cardeditor.model.TextLayerModel;

public class TextAlignFragment extends Fragment {

    private final boolean justificationEnabled = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_text_align, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        CardEditorFragment editor = getEditor();

        ImageView alignLeft = view.findViewById(R.id.alignLeft);
        ImageView alignCenter = view.findViewById(R.id.alignCenter);
        ImageView alignRight = view.findViewById(R.id.alignRight);
        ImageView alignJustify = view.findViewById(R.id.alignJustify);

        // One listener serves all four buttons. It clears every selection, marks the tapped view,
        // and maps it to its align string before notifying the editor, so exactly one button stays
        // selected after a tap.
        View.OnClickListener itemSelected = (selected) -> {
            alignLeft.setSelected(false);
            alignCenter.setSelected(false);
            alignRight.setSelected(false);
            alignJustify.setSelected(false);
            selected.setSelected(true);

            String align = null;
            if (selected == alignLeft) {
                align = "left";
            } else if (selected == alignCenter) {
                align = "center";
            } else if (selected == alignRight) {
                align = "right";
            } else if (selected == alignJustify) {
                align = "justify";
            }
            editor.onAlignSelected(align);
        };

        alignLeft.setOnClickListener(itemSelected);
        alignCenter.setOnClickListener(itemSelected);
        alignRight.setOnClickListener(itemSelected);
        alignJustify.setOnClickListener(itemSelected);

        // The initial state comes from the model, not from earlier taps. All buttons are cleared,
        // then one is marked only when the selected layer is a TextLayerModel whose align is a
        // known value; other layers or unknown values leave none marked.
        alignLeft.setSelected(false);
        alignCenter.setSelected(false);
        alignRight.setSelected(false);
        alignJustify.setSelected(false);
        LayerModel activeLayer = editor.getSelectedLayer();
        if (activeLayer instanceof TextLayerModel) {
            String f = ((TextLayerModel) activeLayer).getAlign();
            if ("right".equals(f)) {
                alignRight.setSelected(true);
            } else if ("left".equals(f)) {
                alignLeft.setSelected(true);
            } else if ("center".equals(f)) {
                alignCenter.setSelected(true);
            } else if ("justify".equals(f)) {
                alignCenter.setSelected(true);
            }
        }

        if(!justificationEnabled) {
            alignJustify.setVisibility(View.GONE);
        }
    }

    /**
     * Walks up the parent fragments until it reaches a CardEditorFragment, and throws
     * IllegalStateException if the chain ends first.
     */
    private CardEditorFragment getEditor() {
        Fragment fragment = getParentFragment();
        while (!(fragment instanceof CardEditorFragment)) {
            fragment = fragment.getParentFragment();
            if (fragment == null)
                throw new IllegalStateException("Must be hosted by Card Editor");
        }
        return (CardEditorFragment) fragment;
    }

}
