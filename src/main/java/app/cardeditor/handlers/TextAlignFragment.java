/*
 * Alignment panel nested at some depth below a CardEditorFragment. When its view is created, it
 * walks up the parent fragments to find the editor. It then wires one TextAlignClickListener to
 * the four buttons and marks a button selected according to the current text layer's align value.
 * The justify button is hidden each time the view is created.
 */
package app.cardeditor.handlers;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.zendania.android.R;
import com.zendania.android.cardeditor.model.LayerModel;
import com.zendania.android.cardeditor.model.TextLayerModel;
import com.zendania.android.cardeditor.ui.CardEditorFragment;

public class TextAlignFragment extends Fragment {

    public static final int DEFAULT_VALUE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater,
                                   ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_text_align, container, false);
    }

    @Override
    public final void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Fragment fragment = getParentFragment();
        // Example: with editor, then a panel host, then this fragment, the first parent is the
        // host, and one step up reaches the editor and ends the loop. If the fragment has no
        // parent at all, the first getParentFragment call inside the loop meets null and throws
        // NullPointerException instead.
        while (!(fragment instanceof CardEditorFragment)) {
            fragment = fragment.getParentFragment();
            if (fragment == null) {
                throw new IllegalStateException("Must be hosted by Card Editor");
            }
        }

        CardEditorFragment cardEditor = (CardEditorFragment) fragment;

        ImageView alignLeft = (ImageView) view.findViewById(R.id.alignLeft);
        ImageView alignCenter = (ImageView) view.findViewById(R.id.alignCenter);
        ImageView alignRight = (ImageView) view.findViewById(R.id.alignRight);
        ImageView alignJustify = (ImageView) view.findViewById(R.id.alignJustify);

        // Sharing one listener lets it compare the clicked view with each of the four fields to
        // pick the value.
        TextAlignClickListener listener = new TextAlignClickListener(alignLeft, alignCenter, alignRight, alignJustify, cardEditor);
        alignLeft.setOnClickListener(listener);
        alignCenter.setOnClickListener(listener);
        alignRight.setOnClickListener(listener);
        alignJustify.setOnClickListener(listener);

        // Clearing all four first leaves at most one button selected. None is selected if the
        // layer is not text or its value matches no branch.
        alignLeft.setSelected(false);
        alignCenter.setSelected(false);
        alignRight.setSelected(false);
        alignJustify.setSelected(false);

        LayerModel LayerModel = cardEditor.editorView.getSelectedLayer();

        if (LayerModel instanceof TextLayerModel) {
            String alignValue = ((TextLayerModel) LayerModel).align;

            if ("right".equals(alignValue)) {
                alignRight.setSelected(true);
            } else if ("left".equals(alignValue)) {
                alignLeft.setSelected(true);
            } else if ("center".equals(alignValue)) {
                alignCenter.setSelected(true);
            } else if ("justify".equals(alignValue)) {
                alignCenter.setSelected(true);
            }
        }

        // Hidden after wiring, so the justify button cannot be tapped from this panel.
        alignJustify.setVisibility(View.GONE);
    }

}
