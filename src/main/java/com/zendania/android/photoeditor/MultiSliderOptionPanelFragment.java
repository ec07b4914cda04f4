/*
 * Shows a one-slider panel in the photo editor that edits the view model's filter level, titled
 * from the selected item or tool. The mode given to newInstance is stored in the fragment
 * arguments and read back in onCreate, so it survives recreation. onViewCreated then sets the
 * label format, start value and track colours for that mode, and records the level before
 * adjustment. Drags by the user write the level to the inherited view model. Reset restores the
 * recorded level, and both reset and close hide the panel through the inherited editor fragment.
 */
package com.zendania.android.photoeditor;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.lifecycle.viewmodel.CreationExtras;

import bindings.MultiSliderEvent;
import androidx.core.content.ContextCompat;
import com.google.android.material.slider.LabelFormatter;
import com.google.android.material.slider.Slider;
import com.zendania.android.R;

import java.text.NumberFormat;

import org.jetbrains.annotations.NotNull;

public class MultiSliderOptionPanelFragment extends BaseEditorPanelFragment {
    /**
     * MODE_0_100 labels the raw slider value, while MODE_BASE_50 starts the slider at 50 and
     * labels the offset from 50.
     */
    public enum Mode {
        MODE_0_100,
        MODE_BASE_50
    }

    /**
     * Bundle key that newInstance writes the mode under and onCreate reads it back from.
     */
    private static final String KEY_MODE = "MultiSliderOptionPanelFragment.mode";

    private MultiSliderEvent binding;
    private Mode             mode;

    /**
     * Supplies empty extras, so view model factories reading this fragment's default extras get
     * none of its arguments or saved state.
     */
    @Override
    @NotNull
    public CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }

    /**
     * The no-argument factory falls back to MODE_0_100.
     */
    public static MultiSliderOptionPanelFragment newInstance() {
        return newInstance(Mode.MODE_0_100);
    }

    /**
     * A null mode is stored as it is, and onViewCreated then applies neither mode's branch,
     * leaving the default label formatter and no recorded pre-adjustment level.
     */
    public static MultiSliderOptionPanelFragment newInstance(Mode mode) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_MODE, mode);

        MultiSliderOptionPanelFragment fragment = new MultiSliderOptionPanelFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments throws if the fragment was built with the plain constructor instead of
        // newInstance.
        mode = (Mode) requireArguments().getSerializable(KEY_MODE);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating through a themed clone makes the layout resolve its attributes from
        // Theme_PhotoEditor whatever the host's theme is.
        LayoutInflater layoutInflater = inflater.cloneInContext(new ContextThemeWrapper(
                requireContext(),
                R.style.Theme_PhotoEditor
        ));
        // Hands the inflated binding to setBinding along with the view lifecycle owner;
        // onViewCreated relies on binding being set by then.
        return ViewBindingDelegate.inflate(
                MultiSliderEvent::inflate,
                this::setBinding,
                layoutInflater,
                container,
                getViewLifecycleOwner()
        );
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.closeButton.setOnClickListener(this::onCloseClick);
        binding.resetButton.setOnClickListener(this::onResetClick);
        // The start value is the current filter level, and MODE_BASE_50 overwrites it below.
        binding.slider.setValue(photoEditorViewModel.getFilterLevel().getValue());
        // onSliderChanged ignores changes that are not fromUser, so setValue calls here and in
        // onResetClick never write back to the view model.
        binding.slider.addOnChangeListener(this::onSliderChanged);
        binding.slider.setLabelFormatter(new LabelFormatter() {
            @NonNull
            @Override
            public String getFormattedValue(float v) {
                return NumberFormat.getIntegerInstance().format(v);
            }
        });

        String title = null;

        // Prefers the selected item's name and falls back to the tool's string resource; with
        // neither, the title is set to null.
        if (photoEditorViewModel.getSelectedItem() != null)
            title = photoEditorViewModel.getSelectedItem().getName();
        else if (photoEditorViewModel.getSelectedToolItem() != null)
            title = getString(photoEditorViewModel.getSelectedToolItem().getNameResId());

        binding.titleText.setText(title);

        if (mode == Mode.MODE_BASE_50) {
             // Saves the level that reset will restore, falling back to 50 when no level is set
             // yet.
             photoEditorViewModel.setFilterLevelBeforeAdjustment(photoEditorViewModel.getFilterLevel().getValue() != null
                     ? photoEditorViewModel.getFilterLevel().getValue()
                     : 50);
             // Slider starts centred; the label shows the offset from the centre
             binding.slider.setValue(50.f);
             binding.slider.setLabelFormatter(new LabelFormatter() {
                 @NonNull
                 @Override
                 public String getFormattedValue(float v) {
                     // The label shows the distance from the centre, so a value of 62 reads "12"
                     // and 30 reads "-20".
                     return NumberFormat.getIntegerInstance().format(v - 50.f);
                 }
             });
             binding.slider.setTrackTintList(ColorStateList.valueOf(Color.WHITE));
        }
        else if (mode == Mode.MODE_0_100) {
             // Here the fallback level for reset is 100.
             photoEditorViewModel.setFilterLevelBeforeAdjustment(photoEditorViewModel.getFilterLevel().getValue() != null
                     ? photoEditorViewModel.getFilterLevel().getValue()
                     : 100);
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

    private void setBinding(MultiSliderEvent binding) {
        this.binding = binding;
    }

    private void onCloseClick(View view) {
        photoEditorFragment.hideOptionsPanel();
    }

    private void onResetClick(View view) {
        // The slider is moved before the level is set, and because setValue is not fromUser the
        // listener does not write the level a second time.
        binding.slider.setValue(photoEditorViewModel.getFilterLevelBeforeAdjustment());
        photoEditorViewModel.setFilterLevel(photoEditorViewModel.getFilterLevelBeforeAdjustment());
        photoEditorFragment.hideOptionsPanel();
    }

    private void onSliderChanged(Slider slider, float value, boolean fromUser) {
        // The float is truncated by the cast, so 37.6 becomes 37.
        if (fromUser)
            photoEditorViewModel.setFilterLevel((int) value);
    }

    // Entry points used by the listener classes

    static void setBinding(MultiSliderOptionPanelFragment fragment, MultiSliderEvent binding) {
        // Each static entry point below only forwards to the matching private instance method.
        fragment.setBinding(binding);
    }

    static void onCloseClick(MultiSliderOptionPanelFragment fragment, View view) {
        fragment.onCloseClick(view);
    }

    static void onResetClick(MultiSliderOptionPanelFragment fragment, View view) {
        fragment.onResetClick(view);
    }

    static void onSliderChanged(MultiSliderOptionPanelFragment fragment, Slider slider, float value, boolean fromUser) {
        fragment.onSliderChanged(slider, value, fromUser);
    }
}
