package com.zendania.android.photoeditor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.google.android.material.slider.Slider;
import com.zendania.android.photoeditor.process.FilterDescriptor;
import com.zendania.android.photoeditor.process.PresetFilterDescriptor;
import com.zendania.android.photoeditor.process.ToolFilterDescriptor;
import com.zendania.android.photoeditor.process.ToolOptionDescriptor;
import com.zendania.android.photoeditor.state.FilterChain;

import analytics.TemperatureSheetBinder;
import bindings.ColorTemperatureEvent;

import org.jetbrains.annotations.NotNull;

/**
 * Options sheet with one slider for the filter selected in the chain. The reset button is shown
 * only when that filter is a ToolFilterDescriptor.
 */
public class ColorTemperatureOptionsFragment extends BottomSheetToolOptionsFragment {
  private ColorTemperatureEvent binding;

  @Override
  @NotNull
  public CreationExtras getDefaultViewModelCreationExtras() {
    // Empty extras, so view models built by this fragment's default factory get no arguments or
    // saved-state entries from it.
    return CreationExtras.Empty.INSTANCE;
  }

  @Override
  public void onViewCreated(@NonNull @NotNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    FilterDescriptor descriptor;
    FilterChain filterChain = getCurrentState().getFilterChain();
    // The lookup depends on the tool kind. Photo filters are found by item class, and editor tools
    // by their tool id's index in the chain.
    if (toolOptionsModeDescriptor.getToolClass() == PhotoFilterItem.class) {
      descriptor =
          filterChain.findDescriptorByItemClass(toolOptionsModeDescriptor.getToolClass());
    } else if (toolOptionsModeDescriptor.getToolClass() == EditorToolItem.class) {
      int filterIndex = filterChain.findDescriptorIndexByToolId(toolOptionsModeDescriptor.getToolId());
      descriptor = filterChain.getChain().get(filterIndex);
    } else {
      descriptor = null;
    }
    binding.f.setText(descriptor.getDisplayName());
    // Hidden by default. Only the ToolFilterDescriptor branch shows it again.
    binding.c.setVisibility(View.GONE);

    if (descriptor instanceof PresetFilterDescriptor) {
      PresetFilterDescriptor presetFilterDescriptor = (PresetFilterDescriptor) descriptor;
      final ToolOptionDescriptor toolOptionDescriptor = presetFilterDescriptor.toolOptionDescriptor;
      binding.e.updateWithToolOptionDescriptor(toolOptionDescriptor);
      // Only drags and taps by the user write the value and notify the chain. Changes with
      // fromUser false, such as the slider being refreshed from the descriptor, are ignored.
      final Slider.OnChangeListener onChangeListener = (slider, value, fromUser) -> {
        if (fromUser) {
          toolOptionDescriptor.setCurrentValue(value);
          sharedPhotoEditorViewModel.didMutateFilterChain();
        }
      };
      binding.e.addOnChangeListener(onChangeListener);

    } else if (descriptor instanceof ToolFilterDescriptor) {
      binding.c.setVisibility(View.VISIBLE);
      final ToolFilterDescriptor toolFilterDescriptor = (ToolFilterDescriptor) descriptor;
      final ToolOptionDescriptor toolOptionDescriptor = toolFilterDescriptor.toolOptionDescriptor;
      binding.e.updateWithToolOptionDescriptor(toolOptionDescriptor);
      final Slider.OnChangeListener onChangeListener = (slider, value, fromUser) -> {
        if (fromUser) {
          toolOptionDescriptor.setCurrentValue(value);
          sharedPhotoEditorViewModel.didMutateFilterChain();
        }
      };
      binding.e.addOnChangeListener(onChangeListener);
    }

    binding.b.setOnClickListener(v -> sharedPhotoEditorViewModel.didDismissOptionsPanel(true));
    binding.d.setOnClickListener(v -> sharedPhotoEditorViewModel.didDismissOptionsPanel(false));
    // Resets the option to its baseline value
    binding.c.setOnClickListener(v -> {
      // The slider is refreshed by hand after the value is written. That refresh is not a user
      // change, so the slider listener does not notify as well.
      if (descriptor instanceof PresetFilterDescriptor) {
        ToolOptionDescriptor toolOptionDescriptor = ((PresetFilterDescriptor) descriptor).toolOptionDescriptor;
        toolOptionDescriptor.setCurrentValue(toolOptionDescriptor.getBaselineValue());
        binding.e.updateWithToolOptionDescriptor(toolOptionDescriptor);
      } else if (descriptor instanceof ToolFilterDescriptor) {
        ToolOptionDescriptor toolOptionDescriptor = ((ToolFilterDescriptor) descriptor).toolOptionDescriptor;
        toolOptionDescriptor.setCurrentValue(toolOptionDescriptor.getBaselineValue());
        binding.e.updateWithToolOptionDescriptor(toolOptionDescriptor);
      }
      // Notifies once per click, even when the descriptor matched neither type.
      sharedPhotoEditorViewModel.didMutateFilterChain();
    });


  }

  @Override
  public @Nullable View onCreateView(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

    // The binding reaches this fragment only through setBinding, so onViewCreated depends on this
    // running first.
    return ViewBindingDelegate.inflate(
        new TemperatureSheetBinder(), this::setBinding, inflater, container, getViewLifecycleOwner());
  }

  private void setBinding(ColorTemperatureEvent binding) {
    this.binding = binding;
  }
}
