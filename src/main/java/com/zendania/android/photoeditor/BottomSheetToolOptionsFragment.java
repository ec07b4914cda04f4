/*
 * Builds the options panel for a tool: newInstance picks a fragment class from the descriptor's
 * tool class and tool id and stores the descriptor in the arguments. onCreate reads it back, so a
 * subclass's descriptor is available from its own onCreate, after the super call.
 */
package com.zendania.android.photoeditor;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.zendania.android.photoeditor.state.ToolOptionsModeDescriptor;

import org.jetbrains.annotations.NotNull;

public abstract class BottomSheetToolOptionsFragment extends BaseEditorChildFragment {

    /**
     * Bundle key shared by newInstance (write) and onCreate (read); both must use the same string.
     */
    private static final String ARG_DESCRIPTOR = "toolOptionsModeDescriptor";

    public ToolOptionsModeDescriptor toolOptionsModeDescriptor;

    @NotNull
    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requireArguments throws if no arguments were set, so an instance should come from
        // newInstance rather than a bare constructor.
        toolOptionsModeDescriptor = (ToolOptionsModeDescriptor) requireArguments().getSerializable(ARG_DESCRIPTOR);
    }

    public static Fragment newInstance(ToolOptionsModeDescriptor toolOptionsModeDescriptor) {
        Bundle args = new Bundle();
        args.putSerializable(ARG_DESCRIPTOR, toolOptionsModeDescriptor);

        Fragment fragment;

        // isAssignableFrom is true when the tool class is PhotoFilterItem or one of its
        // supertypes, so a descriptor whose tool class is PhotoFilterItem gets the intensity
        // panel.
        if (toolOptionsModeDescriptor.getToolClass().isAssignableFrom(PhotoFilterItem.class)) {
            fragment = new IntensityToolOptionsFragment();
        } else if (toolOptionsModeDescriptor.getToolClass().isAssignableFrom(EditorToolItem.class)) {
            // For editor tools the id is matched by exact, case-sensitive string; for example
            // "crop" opens the crop panel, while "Crop" or an unknown id falls to the intensity
            // panel at the end of this chain.
            if ("crop".equals(toolOptionsModeDescriptor.getToolId())) {
                fragment = new CropOptionsPanelFragment();
            } else if ("gradient".equals(toolOptionsModeDescriptor.getToolId())) {
                fragment = new GradientOptionsFragment();
            } else if ("texture".equals(toolOptionsModeDescriptor.getToolId())) {
                fragment = new TextureOptionsFragment();
            } else if ("flare".equals(toolOptionsModeDescriptor.getToolId())) {
                fragment = new FlareOptionsFragment();
            } else if ("scratches".equals(toolOptionsModeDescriptor.getToolId())) {
                fragment = new ScratchesOptionsFragment();
            } else if ("temperature".equals(toolOptionsModeDescriptor.getToolId())) {
                fragment = new ColorTemperatureOptionsFragment();
            } else if ("hsv".equals(toolOptionsModeDescriptor.getToolId())) {
                fragment = new HsvPanelFragment();
            } else {
                fragment = new IntensityToolOptionsFragment();
            }
        } else {
            // Any other tool class gets an empty plain Fragment, which still receives the
            // arguments below.
            fragment = new Fragment();
        }

        // Set on every branch, so whichever class was chosen can read the descriptor under
        // ARG_DESCRIPTOR.
        fragment.setArguments(args);

        return fragment;
    }
}
