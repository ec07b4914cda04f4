/*
 * Shows a single level slider for the selected filter or tool, titled with that item's name. The
 * slider starts at the view model's current filter level, and each user drag writes the value back
 * as an int. Reset restores the level recorded before the adjustment, while close keeps the
 * current level, and both hide the panel through the editor fragment. The view is inflated with
 * the photo editor theme layered over the fragment's context.
 */
package com.zendania.android.photoeditor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.lifecycle.viewmodel.CreationExtras;

import bindings.HslSlidersOptionPanelBinding;

import com.google.android.material.slider.LabelFormatter;
import com.google.android.material.slider.Slider;
import com.zendania.android.R;

import java.text.NumberFormat;

import org.jetbrains.annotations.NotNull;

public class HslSlidersOptionPanelFragment extends BaseEditorPanelFragment {
    private HslSlidersOptionPanelBinding binding;

    private void setBinding(HslSlidersOptionPanelBinding binding) {
        this.binding = binding;
    }

    private void onCloseClickedImpl(View v) {
        photoEditorFragment.hideOptionsPanel();
    }

    private void onResetClickedImpl(View v) {
        // The pre-adjustment level is restored before the panel hides, so the panel closes with
        // that level applied.
        photoEditorViewModel.setFilterLevel(photoEditorViewModel.getFilterLevelBeforeAdjustment());
        photoEditorFragment.hideOptionsPanel();
    }

    private void onFilterLevelChangedImpl(Slider slider, float value, boolean fromUser) {
        if (fromUser) {
            // The cast truncates toward zero, so a slider value of 42.9 is stored as 42.
            photoEditorViewModel.setFilterLevel((int) value);
        }
    }

    public static HslSlidersOptionPanelFragment newInstance() {
        // The arguments bundle stays empty, since the panel reads everything it shows from
        // photoEditorViewModel.
        Bundle args = new Bundle();
        HslSlidersOptionPanelFragment fragment = new HslSlidersOptionPanelFragment();
        fragment.setArguments(args);
        return fragment;
    }

    // Boilerplate ========================================================

    @Override
    public @NotNull CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        // Wrapping the context in Theme_PhotoEditor gives every view inflated through the cloned
        // inflater the editor theme, whatever theme the host uses.
        var wrapper = new ContextThemeWrapper(requireContext(), R.style.Theme_PhotoEditor);
        var clonedInflater = inflater.cloneInContext(wrapper);
        return ViewBindingDelegate.inflate(HslSlidersOptionPanelBinding::inflate, this::setBinding, clonedInflater, container, getViewLifecycleOwner());
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.resetButton.setOnClickListener(this::onResetClickedImpl);
        binding.closeButton.setOnClickListener(this::onCloseClickedImpl);

        // The value is set before the listener is added, so this first setValue never reaches
        // onFilterLevelChangedImpl. The LiveData must already hold a level, because a null fails
        // when it is unboxed.
        binding.levelBar.setValue(photoEditorViewModel.getFilterLevel().getValue());
        binding.levelBar.addOnChangeListener(this::onFilterLevelChangedImpl);

        binding.levelBar.setLabelFormatter(new LabelFormatter() {
            @Override
            public @NonNull String getFormattedValue(float value) {
                // The label shows a locale-formatted integer, and NumberFormat's default half-even
                // rounding turns 2.5 into 2 and 3.5 into 4.
                return NumberFormat.getIntegerInstance().format(value);
            }
        });

        final String displayedTitle;
        // A selected item takes precedence over a selected tool item. With neither selected, null
        // is passed and the title is cleared.
        if (photoEditorViewModel.getSelectedItem() != null) {
            displayedTitle = photoEditorViewModel.getSelectedItem().getName();
        } else if (photoEditorViewModel.getSelectedToolItem() != null) {
            displayedTitle = getString(photoEditorViewModel.getSelectedToolItem().getNameResId());
        } else {
            displayedTitle = null;
        }

        binding.titleText.setText(displayedTitle);
    }

    // Entry points used by the listener classes

    static void onBindingCreated(HslSlidersOptionPanelFragment fragment, HslSlidersOptionPanelBinding binding) {
        // These static forwarders let code outside this class reach the private handlers, and each
        // passes its arguments through unchanged.
        fragment.setBinding(binding);
    }

    static void onCloseClicked(HslSlidersOptionPanelFragment fragment, View view) {
        fragment.onCloseClickedImpl(view);
    }

    static void onFilterLevelChanged(HslSlidersOptionPanelFragment fragment, Slider slider, float value, boolean fromUser) {
        fragment.onFilterLevelChangedImpl(slider, value, fromUser);
    }
}
