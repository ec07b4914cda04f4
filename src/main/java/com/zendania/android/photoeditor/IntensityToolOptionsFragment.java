/*
 * Bottom-sheet panel that edits the single option of one filter in the current filter chain with a
 * slider. onViewCreated finds the descriptor: by item class for PhotoFilterItem tools, by tool id
 * for EditorToolItem tools. When none is found, it dismisses the panel as cancelled. Preset
 * descriptors get the slider only; tool descriptors also get a visible reset button. User slider
 * moves and resets write the option's current value and then call didMutateFilterChain, while
 * apply and close dismiss the panel with true and false; listener classes reach the private
 * handlers through static forwarding methods.
 */
package com.zendania.android.photoeditor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.google.android.material.slider.Slider;
import com.zendania.android.photoeditor.process.FilterDescriptor;
import com.zendania.android.photoeditor.process.PresetFilterDescriptor;
import com.zendania.android.photoeditor.process.ToolFilterDescriptor;
import com.zendania.android.photoeditor.process.ToolOptionDescriptor;
import com.zendania.android.photoeditor.state.FilterChain;

import bindings.IntensityEvent;
import androidx.lifecycle.viewmodel.CreationExtras;

import org.jetbrains.annotations.NotNull;

public class IntensityToolOptionsFragment
        extends BottomSheetToolOptionsFragment
{
    /**
     * Set only through assignBinding and read in onViewCreated and resetToBaseline, so it must be
     * assigned before either runs.
     */
    private IntensityEvent binding;

    private void assignBinding(
            IntensityEvent binding)
    {
        this.binding = binding;
    }

    /**
     * Acts only when fromUser is true, so slider values set by code neither write the descriptor
     * nor report a chain mutation.
     */
    private void applyIntensity(
            ToolOptionDescriptor optionDescriptor,
            Slider slider,
            float value,
            boolean fromUser)
    {
        if (fromUser)
        {
            optionDescriptor.setCurrentValue(value);

            sharedPhotoEditorViewModel.didMutateFilterChain();
        }
    }

    /**
     * Identical steps to applyIntensity: a user change writes the value, then the view model is
     * told the chain changed.
     */
    private void applyToolValue(
            ToolOptionDescriptor optionDescriptor,
            Slider slider,
            float value,
            boolean fromUser)
    {
        if (fromUser)
        {
            optionDescriptor.setCurrentValue(value);

            sharedPhotoEditorViewModel.didMutateFilterChain();
        }
    }

    /**
     * true marks the apply path; dismissCancelled passes false for close.
     */
    private void dismissConfirmed(View view)
    {
        sharedPhotoEditorViewModel.didDismissOptionsPanel(true);
    }

    private void dismissCancelled(View view)
    {
        sharedPhotoEditorViewModel.didDismissOptionsPanel(false);
    }

    /**
     * Restores the baseline for either descriptor kind and updates the slider to show it;
     * didMutateFilterChain is called even when the descriptor is neither kind.
     */
    private void resetToBaseline(FilterDescriptor filterDescriptor, View view)
    {
        if (filterDescriptor instanceof PresetFilterDescriptor)
        {
            PresetFilterDescriptor filter = (PresetFilterDescriptor) filterDescriptor;
            ToolOptionDescriptor d = filter.toolOptionDescriptor;
            d.setCurrentValue(d.getBaselineValue());
            binding.slider.updateWithToolOptionDescriptor(d);
        }
        else if (filterDescriptor instanceof ToolFilterDescriptor)
        {
            ToolFilterDescriptor filter = (ToolFilterDescriptor) filterDescriptor;
            ToolOptionDescriptor d = filter.toolOptionDescriptor;
            d.setCurrentValue(d.getBaselineValue());
            binding.slider.updateWithToolOptionDescriptor(d);
        }

        sharedPhotoEditorViewModel.didMutateFilterChain();
    }

    // Entry points used by the listener classes
    public static void dispatchApplyIntensity(
            IntensityToolOptionsFragment fragment,
            ToolOptionDescriptor optionDescriptor,
            Slider slider,
            float value,
            boolean fromUser)
    {
        fragment.applyIntensity(optionDescriptor, slider, value, fromUser);
    }

    public static void dispatchDismissCancelled(IntensityToolOptionsFragment fragment, View view)
    {
        fragment.dismissCancelled(view);
    }

    public static void dispatchAssignBinding(IntensityToolOptionsFragment fragment, IntensityEvent binding)
    {
        fragment.assignBinding(binding);
    }

    public static void dispatchApplyToolValue(
            IntensityToolOptionsFragment fragment,
            ToolOptionDescriptor optionDescriptor,
            Slider slider,
            float value,
            boolean fromUser)
    {
        fragment.applyToolValue(optionDescriptor, slider, value, fromUser);
    }

    public static void dispatchResetToBaseline(
            IntensityToolOptionsFragment fragment,
            FilterDescriptor filterDescriptor,
            View view)
    {
        fragment.resetToBaseline(filterDescriptor, view);
    }

    public static void dispatchDismissConfirmed(IntensityToolOptionsFragment fragment, View view)
    {
        fragment.dismissConfirmed(view);
    }

    @NotNull
    @Override
    public CreationExtras getDefaultViewModelCreationExtras()
    {
        // Empty CreationExtras means view model factories get no default arguments or saved-state
        // extras from this fragment.
        return CreationExtras.Empty.INSTANCE;
    }

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState)
    {
        return ViewBindingDelegate.inflate(IntensityEvent::inflate,
                                           new IntensityAdjustConsumer(this),
                                           inflater,
                                           container,
                                           getViewLifecycleOwner());
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        FilterChain f = getCurrentState().getFilterChain();
        FilterDescriptor filterDescriptor = null;

        // The tool class picks the lookup; any class other than these two leaves the descriptor
        // null.
        if (toolOptionsModeDescriptor.getToolClass() == PhotoFilterItem.class)
        {
            filterDescriptor = f.findDescriptorByItemClass(toolOptionsModeDescriptor.getToolClass());
        }
        else if (toolOptionsModeDescriptor.getToolClass() == EditorToolItem.class)
        {
            int index = f.findDescriptorIndexByToolId(toolOptionsModeDescriptor.getToolId());
            if (index != -1)
            {
                filterDescriptor = f.getChain().get(index);
            }
        }

        // Without a descriptor the panel closes as cancelled before any view is wired.
        if (filterDescriptor == null)
        {
            sharedPhotoEditorViewModel.didDismissOptionsPanel(false);
            return;
        }

        binding.titleText.setText(filterDescriptor.getDisplayName());

        // INVISIBLE keeps the button's space in the layout; only the tool branch makes it visible.
        binding.resetButton.setVisibility(View.INVISIBLE);

        if (filterDescriptor instanceof PresetFilterDescriptor)
        {
            PresetFilterDescriptor filter = (PresetFilterDescriptor) filterDescriptor;
            ToolOptionDescriptor d = filter.toolOptionDescriptor;
            // The slider is set from the descriptor before its listener is added, so that initial
            // setup reaches no handler.
            binding.slider.updateWithToolOptionDescriptor(d);
            binding.slider.addOnChangeListener(new IntensitySliderTouchListener(this, d));
        }
        else if (filterDescriptor instanceof ToolFilterDescriptor)
        {
            binding.resetButton.setVisibility(View.VISIBLE);
            ToolFilterDescriptor filter = (ToolFilterDescriptor) filterDescriptor;
            ToolOptionDescriptor d = filter.toolOptionDescriptor;
            binding.slider.updateWithToolOptionDescriptor(d);
            binding.slider.addOnChangeListener(new IntensitySliderValueListener(this,d));
        }

        binding.applyButton.setOnClickListener(new IntensityClickListener(this));

        binding.closeButton.setOnClickListener(new IntensityToggleClickListener(this));

        // The reset listener is wired for both kinds, but the button can only be pressed when the
        // tool branch made it visible.
        binding.resetButton.setOnClickListener(new IntensityFilterClickListener(this, filterDescriptor));
    }

    // Entry points used by the listener classes

    static void setBinding(IntensityToolOptionsFragment fragment, IntensityEvent binding) {
        fragment.assignBinding(binding);
    }

    /**
     * These package-private forwards mirror the public dispatch methods and reach the same private
     * handlers.
     */
    static void onConfirmClicked(IntensityToolOptionsFragment fragment, View view) {
        fragment.dismissConfirmed(view);
    }

    static void onCancelClicked(IntensityToolOptionsFragment fragment, View view) {
        fragment.dismissCancelled(view);
    }

    static void onResetClicked(IntensityToolOptionsFragment fragment, FilterDescriptor filterDescriptor, View view) {
        fragment.resetToBaseline(filterDescriptor, view);
    }

    static void onIntensitySliderChanged(IntensityToolOptionsFragment fragment, ToolOptionDescriptor optionDescriptor, Slider slider, float value, boolean fromUser) {
        fragment.applyIntensity(optionDescriptor, slider, value, fromUser);
    }

    static void onToolSliderChanged(IntensityToolOptionsFragment fragment, ToolOptionDescriptor optionDescriptor, Slider slider, float value, boolean fromUser) {
        fragment.applyToolValue(optionDescriptor, slider, value, fromUser);
    }
}
