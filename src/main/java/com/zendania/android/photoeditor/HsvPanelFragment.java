/*
 * Shows a bottom-sheet panel that edits the HSV tool's options one color band at a time.
 * onViewCreated finds the descriptor with tool id "hsv" in the current filter chain. It wires
 * three sliders and a band list to that descriptor and observes the selected band held in
 * HsvPanelViewModel. Each band owns three consecutive entries of toolOptionDescriptorHsv (hue,
 * saturation, value), so every handler turns the band's ordinal into an index. Slider moves write
 * the entry and call didMutateFilterChain on the shared view model, a band change reloads the
 * sliders from that band's entries, and confirm and cancel both go through didDismissOptionsPanel.
 */
package com.zendania.android.photoeditor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import bindings.HsvPanelBinding;

import com.google.android.material.slider.Slider;
import com.zendania.android.photoeditor.process.MultiBandColor;
import com.zendania.android.photoeditor.process.ToolFilterDescriptor;
import com.zendania.android.photoeditor.process.ToolOptionDescriptor;
import com.zendania.android.photoeditor.state.EditorState;
import com.zendania.android.photoeditor.state.FilterChain;
import com.zendania.android.photoeditor.widget.MultiBandColorAdapter;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public class HsvPanelFragment extends BottomSheetToolOptionsFragment {

    /**
     * Uses this fragment as its owner, so the selected band lasts through configuration changes
     * but is not shared with other fragments.
     */
    private HsvPanelViewModel viewModel;
    /**
     * Set through the inflate callback in onCreateView or through setBinding; every handler reads
     * it, so none may run before the view is inflated.
     */
    private HsvPanelBinding binding;

    // Each band keeps its hue, saturation and value options next to each other
    private void onHueSliderChanged(ToolFilterDescriptor toolFilter, Slider slider, float value, boolean fromUser) {
        // Only user drags edit the descriptor; values set in code pass through without writing to
        // it or signalling a chain mutation.
        if (!fromUser) {
            return;
        }
        // The selected band starts as RED in the view model, so getValue is non-null unless null
        // was passed to didSelectBand.
        final int band = viewModel.getSelectedBand().getValue().ordinal();
        // Hue sits at ordinal * 3: for a band with ordinal 2 this is index 6, with saturation at 7
        // and value at 8.
        final ToolOptionDescriptor hue = toolFilter.toolOptionDescriptorHsv[band * 3];
        hue.setCurrentValue(value);
        // The descriptor is edited in place, so this call is what lets the rest of the editor
        // react to the new value.
        sharedPhotoEditorViewModel.didMutateFilterChain();
    }

    private void onSaturationSliderChanged(ToolFilterDescriptor toolFilter, Slider slider, float value, boolean fromUser) {
        if (!fromUser) {
            return;
        }
        final int band = viewModel.getSelectedBand().getValue().ordinal();
        // Same layout as hue, one entry further along.
        final ToolOptionDescriptor saturation = toolFilter.toolOptionDescriptorHsv[band * 3 + 1];
        saturation.setCurrentValue(value);
        sharedPhotoEditorViewModel.didMutateFilterChain();
    }

    private void onValueSliderChanged(ToolFilterDescriptor toolFilter, Slider slider, float value, boolean fromUser) {
        if (!fromUser) {
            return;
        }
        final int band = viewModel.getSelectedBand().getValue().ordinal();
        final ToolOptionDescriptor valueDesc = toolFilter.toolOptionDescriptorHsv[band * 3 + 2];
        valueDesc.setCurrentValue(value);
        sharedPhotoEditorViewModel.didMutateFilterChain();
    }

    private void onConfirmClicked(View view) {
        // Confirm passes true and cancel passes false; what each means on dismissal is decided by
        // the shared view model.
        sharedPhotoEditorViewModel.didDismissOptionsPanel(true);
    }

    private void onCancelClicked(View view) {
        sharedPhotoEditorViewModel.didDismissOptionsPanel(false);
    }

    private boolean isBandSelected(MultiBandColor multiBandColor) {
        // Passed to MultiBandColorAdapter as its selection test; Objects.equals tolerates a null
        // on either side.
        return Objects.equals(multiBandColor, viewModel.getSelectedBand().getValue());
    }

    private void onBandSelected(MultiBandColor multiBandColor) {
        // Only updates the view model; the sliders and list follow when the observer set in
        // onViewCreated calls refreshBandOptions.
        viewModel.didSelectBand(multiBandColor);
    }

    private void refreshBandOptions(ToolFilterDescriptor toolFilter, MultiBandColorAdapter multiBandAdapter, MultiBandColor multiBandColor) {
        // Points all three sliders at the new band's entries and has the adapter redraw its
        // selection, so after this the sliders edit that band.
        final ToolOptionDescriptor hueDescriptor = toolFilter.toolOptionDescriptorHsv[multiBandColor.ordinal() * 3];
        final ToolOptionDescriptor saturationDescriptor = toolFilter.toolOptionDescriptorHsv[(multiBandColor.ordinal() * 3) + 1];
        final ToolOptionDescriptor valueDescriptor = toolFilter.toolOptionDescriptorHsv[(multiBandColor.ordinal() * 3) + 2];
        binding.hueSlider.updateWithToolOptionDescriptor(hueDescriptor);
        binding.saturationSlider.updateWithToolOptionDescriptor(saturationDescriptor);
        binding.valueSlider.updateWithToolOptionDescriptor(valueDescriptor);
        multiBandAdapter.updateSelections();
    }

    private void onResetClicked(ToolFilterDescriptor toolFilter, View view) {
        // Reset all bands
        for(ToolOptionDescriptor toolOption : toolFilter.toolOptionDescriptorHsv) {
            // Every entry of every band goes back to its baseline, not only the band on screen.
            toolOption.setCurrentValue(toolOption.getBaselineValue());
        }
        sharedPhotoEditorViewModel.didMutateFilterChain();
        // LiveData dispatches each setValue even when RED is already selected, so
        // refreshBandOptions still runs and the sliders show the baseline values.
        viewModel.didSelectBand(MultiBandColor.RED);
    }

    @Override
    public @NotNull
    CreationExtras getDefaultViewModelCreationExtras() {
        // HsvPanelViewModel has only the implicit no-argument constructor, so the factory needs
        // nothing from these extras.
        return CreationExtras.Empty.INSTANCE;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final ViewModelProvider viewModelProvider = new ViewModelProvider(this);
        viewModel = viewModelProvider.get(HsvPanelViewModel.class);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // onViewCreated reads binding at once, so the callback here must have stored it by then.
        return ViewBindingDelegate.inflate(
                HsvPanelBinding::inflate,
                inflatedBinding -> this.binding = inflatedBinding,
                inflater,
                container,
                getViewLifecycleOwner()
        );
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final EditorState editorState = getCurrentState();
        final FilterChain filterChain = editorState.getFilterChain();
        // The cast assumes the entry found by tool id "hsv" is a ToolFilterDescriptor; any other
        // type there throws ClassCastException.
        final ToolFilterDescriptor toolFilterDescriptor = (ToolFilterDescriptor) filterChain.getChain().get(
                filterChain.findDescriptorIndexByToolId("hsv")
        );

        // Starts on entries 0, 1 and 2, the band with ordinal 0; the observer below then loads
        // whichever band is selected.
        binding.hueSlider.updateWithToolOptionDescriptor(toolFilterDescriptor.toolOptionDescriptorHsv[0]);
        binding.hueSlider.addOnChangeListener((slider, value, fromUser) ->
                onHueSliderChanged(toolFilterDescriptor, slider, value, fromUser));
        binding.saturationSlider.updateWithToolOptionDescriptor(toolFilterDescriptor.toolOptionDescriptorHsv[1]);
        binding.saturationSlider.addOnChangeListener((slider, value, fromUser) ->
                onSaturationSliderChanged(toolFilterDescriptor, slider, value, fromUser));
        binding.valueSlider.updateWithToolOptionDescriptor(toolFilterDescriptor.toolOptionDescriptorHsv[2]);
        binding.valueSlider.addOnChangeListener((slider, value, fromUser) ->
                onValueSliderChanged(toolFilterDescriptor, slider, value, fromUser));
        binding.cancelButton.setOnClickListener(this::onCancelClicked);
        binding.confirmButton.setOnClickListener(this::onConfirmClicked);

        // The adapter asks isBandSelected to mark the chosen band and reports taps to
        // onBandSelected.
        final MultiBandColorAdapter multiBandColorAdapter = new MultiBandColorAdapter(this::isBandSelected);
        multiBandColorAdapter.setItemClickConsumer(this::onBandSelected);

        binding.bandList.setAdapter(multiBandColorAdapter);
        // With no item animator, the redraws requested by updateSelections run without change
        // animations.
        binding.bandList.setItemAnimator(null);
        binding.bandList.setHasFixedSize(true);
        // LiveData delivers the current band once the view lifecycle starts and again after each
        // didSelectBand, and stops when the view is destroyed.
        viewModel.getSelectedBand().observe(
                getViewLifecycleOwner(),
                multiBandColor -> refreshBandOptions(toolFilterDescriptor, multiBandColorAdapter, multiBandColor)
        );
        binding.resetButton.setOnClickListener(clicked -> onResetClicked(toolFilterDescriptor, clicked));
    }

    // Entry points used by the listener classes

    static void setBinding(HsvPanelFragment fragment, HsvPanelBinding binding) {
        fragment.binding = binding;
    }

    /**
     * Each static entry point only calls the matching private instance method on the fragment
     * given first; onTap confirms and onViewClick cancels.
     */
    static void onTap(HsvPanelFragment fragment, View view) {
        fragment.onConfirmClicked(view);
    }

    static void onViewClick(HsvPanelFragment fragment, View view) {
        fragment.onCancelClicked(view);
    }

    static void onResetClicked(HsvPanelFragment fragment, ToolFilterDescriptor toolFilter, View view) {
        fragment.onResetClicked(toolFilter, view);
    }

    static void onColorBandSelected(HsvPanelFragment fragment, MultiBandColor multiBandColor) {
        fragment.onBandSelected(multiBandColor);
    }

    static void onColorBandChanged(HsvPanelFragment fragment, ToolFilterDescriptor toolFilter, MultiBandColorAdapter adapter, MultiBandColor multiBandColor) {
        fragment.refreshBandOptions(toolFilter, adapter, multiBandColor);
    }

    /**
     * onSliderChange, onSliderTrackingChange and onSliderValueChange reach the hue, saturation and
     * value handlers, so each keeps the fromUser check.
     */
    static void onSliderChange(HsvPanelFragment fragment, ToolFilterDescriptor toolFilter, Slider slider, float value, boolean fromUser) {
        fragment.onHueSliderChanged(toolFilter, slider, value, fromUser);
    }

    static void onSliderTrackingChange(HsvPanelFragment fragment, ToolFilterDescriptor toolFilter, Slider slider, float value, boolean fromUser) {
        fragment.onSaturationSliderChanged(toolFilter, slider, value, fromUser);
    }

    static void onSliderValueChange(HsvPanelFragment fragment, ToolFilterDescriptor toolFilter, Slider slider, float value, boolean fromUser) {
        fragment.onValueSliderChanged(toolFilter, slider, value, fromUser);
    }
}
