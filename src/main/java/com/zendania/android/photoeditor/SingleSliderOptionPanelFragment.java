/*
 * An options panel with a single slider that edits photoEditorViewModel's filter level. The Mode,
 * stored in the fragment arguments by newInstance and read in onCreate, picks between a plain
 * 0–100 scale and a scale centred at 50 whose labels show the offset from 50. When the view is
 * created, the panel saves the level before adjustment so that reset can restore it. User drags
 * write the level, and both the close and the reset buttons hide the panel through
 * photoEditorFragment.
 */
package com.zendania.android.photoeditor;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.viewmodel.CreationExtras;

import bindings.MultiSliderEvent;
import androidx.core.content.ContextCompat;
import android.view.ContextThemeWrapper;

import com.google.android.material.slider.LabelFormatter;
import com.google.android.material.slider.Slider;
import com.zendania.android.R;

import java.text.NumberFormat;

public class SingleSliderOptionPanelFragment extends BaseEditorPanelFragment {

    /**
     * MODE_0_100 labels the raw value. MODE_BASE_50 starts the slider at 50 and labels value minus
     * 50, so 70 shows "20" and 30 shows "-20".
     */
    public enum Mode {
        MODE_0_100,
        MODE_BASE_50
    }

    private static final String KEY_MODE = "SingleSliderOptionPanelFragment.mode";
    private MultiSliderEvent binding;
    private Mode mode;

    public static SingleSliderOptionPanelFragment newInstance() {
        // With no argument, the panel uses the absolute 0–100 scale.
        return newInstance(Mode.MODE_0_100);
    }

    public static SingleSliderOptionPanelFragment newInstance(Mode mode) {
        Bundle args = new Bundle();
        // The mode travels in the arguments Bundle, so it survives fragment recreation.
        args.putSerializable(KEY_MODE, mode);

        SingleSliderOptionPanelFragment fragment = new SingleSliderOptionPanelFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments() throws if the fragment was created without newInstance.
        mode = (Mode) requireArguments().getSerializable(KEY_MODE);
    }

    @NonNull
    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        // View model factories reached through this fragment get empty CreationExtras, not the
        // fragment's arguments.
        return CreationExtras.Empty.INSTANCE;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflater is cloned with the photo editor theme so that the slider and buttons take
        // its styling.
        inflater = inflater.cloneInContext(new ContextThemeWrapper(requireContext(), R.style.Theme_PhotoEditor));

        // bindBinding stores the binding during inflation, before onViewCreated dereferences it.
        return ViewBindingDelegate.inflate(
                MultiSliderEvent::inflate,
                this::bindBinding,
                inflater, container, getViewLifecycleOwner());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.closeButton.setOnClickListener(this::closePanel);
        binding.resetButton.setOnClickListener(this::resetLevelAndClosePanel);
        // The slider starts at the current level; in MODE_BASE_50 this is overwritten with 50
        // below.
        binding.slider.setValue(photoEditorViewModel.getFilterLevel().getValue());
        // The listener is added before the mode setup, but the later programmatic setValue(50)
        // arrives with fromUser false, so the level is not changed.
        binding.slider.addOnChangeListener(this::handleSliderChange);
        binding.slider.setLabelFormatter(new LabelFormatter() {
            @NonNull
            @Override
            public String getFormattedValue(float value) {
                return NumberFormat.getIntegerInstance().format(value);
            }
        });

        // A selected filter's name takes precedence over the tool's name resource; with neither,
        // the title is null.
        String title = null;
        if (photoEditorViewModel.getSelectedItem() != null) {
            title = photoEditorViewModel.getSelectedItem().getName();
        } else if (photoEditorViewModel.getSelectedToolItem() != null) {
            title = getString(photoEditorViewModel.getSelectedToolItem().getNameResId());
        }
        binding.titleText.setText(title);

        if (mode == Mode.MODE_BASE_50) {
            // Saves the level to restore on reset, with 50 when there is none.
            photoEditorViewModel.setFilterLevelBeforeAdjustment(photoEditorViewModel.getFilterLevel().getValue() == null ? 50 : photoEditorViewModel.getFilterLevel().getValue());
            binding.slider.setValue(50);
            binding.slider.setLabelFormatter(new LabelFormatter() {
                @NonNull
                @Override
                public String getFormattedValue(float value) {
                    return NumberFormat.getIntegerInstance().format(value - 50);
                }
            });
            binding.slider.setTrackTintList(ColorStateList.valueOf(Color.WHITE));
        }
        else if (mode == Mode.MODE_0_100) {
            // In this mode the saved level defaults to 100 when there is none.
            photoEditorViewModel.setFilterLevelBeforeAdjustment(photoEditorViewModel.getFilterLevel().getValue() == null ? 100 : photoEditorViewModel.getFilterLevel().getValue());
            binding.slider.setLabelFormatter(new LabelFormatter() {
                @NonNull
                @Override
                public String getFormattedValue(float value) {
                    return NumberFormat.getIntegerInstance().format(value);
                }
            });
            binding.slider.setTrackActiveTintList(ContextCompat.getColorStateList(requireContext(), R.color.material_slider_active_track_color));
            binding.slider.setTrackInactiveTintList(ContextCompat.getColorStateList(requireContext(), R.color.material_slider_inactive_track_color));
        }
    }

    private void bindBinding(MultiSliderEvent binding) {
        this.binding = binding;
    }

    private void resetLevelAndClosePanel(View v) {
        // The slider and the level are both restored to the saved value, so the view and the model
        // agree before the panel hides.
        binding.slider.setValue(photoEditorViewModel.getFilterLevelBeforeAdjustment());
        photoEditorViewModel.setFilterLevel(photoEditorViewModel.getFilterLevelBeforeAdjustment());
        photoEditorFragment.hideOptionsPanel();
    }

    private void closePanel(View v) {
        photoEditorFragment.hideOptionsPanel();
    }

    private void handleSliderChange(Slider slider, float value, boolean fromUser) {
        // Only user drags write the level; the float is truncated, so 42.7 becomes 42.
        if (fromUser) {
            photoEditorViewModel.setFilterLevel((int) value);
        }
    }

    // Entry points used by the listener classes

    public static void applyBinding(SingleSliderOptionPanelFragment fragment, MultiSliderEvent binding) {
        // These static wrappers let listener classes reach the private handlers with the same
        // behaviour as the instance methods.
        fragment.bindBinding(binding);
    }

    public static void hidePanelOnClick(SingleSliderOptionPanelFragment fragment, View view) {
        fragment.closePanel(view);
    }

    static void resetAndHidePanel(SingleSliderOptionPanelFragment fragment, View view) {
        fragment.resetLevelAndClosePanel(view);
    }

    static void onSliderChanged(SingleSliderOptionPanelFragment fragment, Slider slider, float value, boolean fromUser) {
        fragment.handleSliderChange(slider, value, fromUser);
    }
}
