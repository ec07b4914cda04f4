/*
 * Shows a horizontal list of editor tool items chosen by a mode stored in the fragment arguments:
 * adjustments, tools or overlays. Tapping an item reports it to the inherited
 * sharedPhotoEditorViewModel. Each item's changed marker comes from hasChanges, which compares
 * that tool's state in the current filter chain with its baseline. Every editor-state update asks
 * the adapter to refresh its selection. The mode is read in onCreate, so instances must be built
 * through newInstance.
 */
package com.zendania.android.photoeditor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.decor.SpacingDecorator;

import com.zendania.android.R;
import com.zendania.android.photoeditor.process.BlendToolDescriptor;
import com.zendania.android.photoeditor.process.FilterDescriptor;
import com.zendania.android.photoeditor.process.ToolFilterDescriptor;
import com.zendania.android.photoeditor.state.EditorState;

import org.jetbrains.annotations.NotNull;
import androidx.lifecycle.viewmodel.CreationExtras;

public class ToolOptionsFragment extends BaseEditorChildFragment {

    /**
     * The argument key for the mode; requireArguments() in onCreate throws if no arguments were
     * set, which newInstance prevents.
     */
    private static final String ARG_MODE = "ToolOptionsFragment.mode";
    private int mode;
    /**
     * Shared with other fragments under the same parent, because it is taken from the parent
     * fragment's store.
     */
    private SharedPhotoEditorViewModel2 photoEditorViewModel;

    private static void
    updateAdapterSelection(EditorToolItemAdapter toolItemAdapter, EditorState editorState) {
        // The state argument is not read; the adapter re-evaluates its own predicate against the
        // current state.
        toolItemAdapter.updateSelection();
    }

    /**
     * Reports whether a tool currently alters the photo. Crop counts when a crop matrix exists. A
     * ToolFilterDescriptor counts when its option is off baseline, or for "hsv" when any component
     * is off baseline. A BlendToolDescriptor counts unless its blendId is "none". A tool that is
     * missing, or of another descriptor type, reports no change.
     */
    private boolean hasChanges(
        EditorToolItem editorToolItem
    ) {
        // special case 1: cropping tool.
        if ("crop".equals(editorToolItem.getId())) {
            // we have changes if the crop matrix has something.
            return getCurrentState().getCropMatrix() != null;
        }
        final var positionInChain = getCurrentState().getFilterChain().findDescriptorIndexByToolId(editorToolItem.getId());

        if (positionInChain != -1) {
            FilterDescriptor filterDescriptor = (FilterDescriptor) getCurrentState().getFilterChain().getChain().get(positionInChain);

            if (filterDescriptor instanceof ToolFilterDescriptor) {
                var descriptor = (ToolFilterDescriptor) filterDescriptor;
                // we have to account for the HSV descriptor.
                if ("hsv".equals(editorToolItem.getId())) {
                    // For example, if hue is changed while saturation and value are at baseline,
                    // the loop returns true at i = 0.
                    for (int i = 0; i < descriptor.toolOptionDescriptorHsv.length; i++) {
                        if (descriptor.toolOptionDescriptorHsv[i].getCurrentValue() != descriptor.toolOptionDescriptorHsv[i].getBaselineValue()) {
                            return true;
                        }
                    }
                    return false;
                } else {
                    return descriptor.toolOptionDescriptor.getCurrentValue() != descriptor.toolOptionDescriptor.getBaselineValue();
                }
            } else if (filterDescriptor instanceof BlendToolDescriptor) {
                return !"none".equals(((BlendToolDescriptor) filterDescriptor).blendId);
            }
        }
        return false;
    }

    @NonNull
    public static ToolOptionsFragment
    newInstance() {
        // With no mode given, the list shows adjustment items.
        return newInstance(0);
    }

    @NonNull
    public static ToolOptionsFragment
    newInstance(int mode) {
        final var args = new Bundle();
        args.putInt(ARG_MODE, mode);
        final var fragment = new ToolOptionsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void presentOptionsPanel() {
        // Publishes a null value as the event; observers are expected to react to the emission
        // itself, not to its content.
        photoEditorViewModel.presentOptionsPanelEvent.setValue(null);
    }

    @NotNull
    @Override
    public CreationExtras
    getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // extract parameters
        mode = requireArguments().getInt(ARG_MODE);
        // The factory runs only when the parent's store has no instance yet. It ignores modelClass
        // and always builds SharedPhotoEditorViewModel2. requireParentFragment() throws if this
        // fragment is attached directly to an activity.
        photoEditorViewModel = new androidx.lifecycle.ViewModelProvider(requireParentFragment(), new androidx.lifecycle.ViewModelProvider.Factory() {
            @NonNull
            @Override
            public <T extends androidx.lifecycle.ViewModel> T create(@NonNull Class<T> modelClass) {
                return (T) new SharedPhotoEditorViewModel2(requireActivity().getApplication());
            }
        }).get(SharedPhotoEditorViewModel2.class);
    }

    @Override
    public View
    onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_editor_tool_options, container, false);
    }

    @Override
    public void
    onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        var recyclerView = (RecyclerView) view.findViewById(R.id.recyclerThumbs);

        var thumbSpacing = getResources().getDimensionPixelSize(R.dimen.photo_editor_filter_thumb_spacing);
        SpacingDecorator.addSpacing(recyclerView, thumbSpacing, thumbSpacing);
        // Item clicks go straight to the shared view model, and hasChanges supplies the per-item
        // marker.
        var toolItemAdapter = new EditorToolItemAdapter(new EditorToolItemAdapter.Listener() {
            @Override
            public void onItemClick(int position, EditorToolItem toolItem) {
                sharedPhotoEditorViewModel.didClickOnTool(toolItem);
            }
        }, editorToolItem -> hasChanges(editorToolItem));

        // mode 0: adjustments, mode 1: tools, anything else: overlays
        if (mode == 0) {
            toolItemAdapter.setItems(ToolRepository.getAdjustmentItems());
        } else if (mode == 1) {
            toolItemAdapter.setItems(ToolRepository.getToolItems());
        } else {
            toolItemAdapter.setItems(ToolRepository.getOverlayItems());
        }
        recyclerView.setAdapter(toolItemAdapter);
        // Each editor-state update refreshes the highlighted tool, scoped to the view lifecycle so
        // the observer stops when the view is destroyed.
        sharedPhotoEditorViewModel.getEditorState().observe(getViewLifecycleOwner(), state -> updateAdapterSelection(toolItemAdapter, state));
    }

    // Entry points used by the listener classes

    static boolean hasToolChanges(ToolOptionsFragment fragment, EditorToolItem editorToolItem) {
        // Lets package code query the change marker for a given fragment.
        return fragment.hasChanges(editorToolItem);
    }

    static void refreshAdapterSelection(EditorToolItemAdapter toolItemAdapter, EditorState editorState) {
        updateAdapterSelection(toolItemAdapter, editorState);
    }
}
