/*
 * Shows a bottom sheet with one slider for a single filter option and keeps that option in step
 * with the photo editor's shared view model. On view creation it finds the filter descriptor in
 * the current filter chain using the tool class and id, labels the sheet with its name and binds
 * the slider to its ToolOptionDescriptor. User slider moves write the new value into that
 * descriptor and tell the shared view model that the chain changed; apply and close dismiss the
 * panel with true or false. The static methods at the end run the same actions for listener
 * classes that hold a fragment reference.
 */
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
import bindings.BottomSheetToolOptionsTemperatureBinder;

import org.jetbrains.annotations.NotNull;

public class ColorTemperatureOptionsFragment extends BottomSheetToolOptionsFragment {
  /**
   * Assigned only through setBinding; onViewCreated reads it at once, so it must be set while
   * onCreateView inflates the view.
   */
  private BottomSheetToolOptionsTemperatureBinder binding;

  @Override
  @NotNull
  public CreationExtras getDefaultViewModelCreationExtras() {
    // Returns empty extras, so view models made by this fragment's default factory get no creation
    // extras from it.
    return CreationExtras.Empty.INSTANCE;
  }

  @Override
  public void onViewCreated(@NonNull @NotNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    FilterDescriptor descriptor;
    FilterChain filterChain = getCurrentState().getFilterChain();
    // The tool class picks the lookup: PhotoFilterItem searches by item class, EditorToolItem
    // searches by tool id, and any other class leaves descriptor null.
    if (toolOptionsModeDescriptor.getToolClass() == PhotoFilterItem.class) {
      descriptor =
          filterChain.findDescriptorByItemClass(toolOptionsModeDescriptor.getToolClass());
    } else if (toolOptionsModeDescriptor.getToolClass() == EditorToolItem.class) {
      // The id lookup gives a position, which is then read from the chain's list, so the index
      // must be valid for getChain().
      int filterIndex = filterChain.findDescriptorIndexByToolId(toolOptionsModeDescriptor.getToolId());
      descriptor = filterChain.getChain().get(filterIndex);
    } else {
      descriptor = null;
    }
    binding.textBottomSheetDescription.setText(descriptor.getDisplayName());
    // Reset starts hidden and becomes visible only in the ToolFilterDescriptor branch below.
    binding.buttonReset.setVisibility(View.GONE);

    if (descriptor instanceof PresetFilterDescriptor) {
      PresetFilterDescriptor presetFilterDescriptor = (PresetFilterDescriptor) descriptor;
      final ToolOptionDescriptor toolOptionDescriptor = presetFilterDescriptor.toolOptionDescriptor;
      // The slider is set from the descriptor before the listener is added, so this first update
      // never reaches the listener.
      binding.levelBar.updateWithToolOptionDescriptor(toolOptionDescriptor);
      final Slider.OnChangeListener onChangeListener = (slider, value, fromUser) -> {
        // Programmatic slider updates, such as the reset refresh, report fromUser as false and are
        // skipped, so only touches write back and notify.
        if (fromUser) {
          toolOptionDescriptor.setCurrentValue(value);
          // Each user change is pushed at once, so the chain is reported as changed on every
          // slider step, not only on release.
          sharedPhotoEditorViewModel.didMutateFilterChain();
        }
      };
      binding.levelBar.addOnChangeListener(onChangeListener);

    } else if (descriptor instanceof ToolFilterDescriptor) {
      binding.buttonReset.setVisibility(View.VISIBLE);
      final ToolFilterDescriptor toolFilterDescriptor = (ToolFilterDescriptor) descriptor;
      final ToolOptionDescriptor toolOptionDescriptor = toolFilterDescriptor.toolOptionDescriptor;
      binding.levelBar.updateWithToolOptionDescriptor(toolOptionDescriptor);
      final Slider.OnChangeListener onChangeListener = (slider, value, fromUser) -> {
        if (fromUser) {
          toolOptionDescriptor.setCurrentValue(value);
          sharedPhotoEditorViewModel.didMutateFilterChain();
        }
      };
      binding.levelBar.addOnChangeListener(onChangeListener);
    }

    // True and false tell the view model whether the panel closed by applying or by cancelling.
    binding.buttonApply.setOnClickListener(v -> sharedPhotoEditorViewModel.didDismissOptionsPanel(true));
    binding.buttonSheetClose.setOnClickListener(v -> sharedPhotoEditorViewModel.didDismissOptionsPanel(false));
    // Resets the option to its baseline value
    binding.buttonReset.setOnClickListener(v -> {
      // The value goes back to its baseline and the slider is redrawn from it; because that redraw
      // is programmatic, the notification is sent explicitly on the next step.
      if (descriptor instanceof PresetFilterDescriptor) {
        ToolOptionDescriptor toolOptionDescriptor = ((PresetFilterDescriptor) descriptor).toolOptionDescriptor;
        toolOptionDescriptor.setCurrentValue(toolOptionDescriptor.getBaselineValue());
        binding.levelBar.updateWithToolOptionDescriptor(toolOptionDescriptor);
      } else if (descriptor instanceof ToolFilterDescriptor) {
        ToolOptionDescriptor toolOptionDescriptor = ((ToolFilterDescriptor) descriptor).toolOptionDescriptor;
        toolOptionDescriptor.setCurrentValue(toolOptionDescriptor.getBaselineValue());
        binding.levelBar.updateWithToolOptionDescriptor(toolOptionDescriptor);
      }
      // This runs even when the descriptor is neither type, so a click always reports a chain
      // change.
      sharedPhotoEditorViewModel.didMutateFilterChain();
    });


  }

  @Override
  public @Nullable View onCreateView(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

    // The view is inflated through the shared delegate with this sheet's binder and an event
    // consumer that receives the fragment, tied to the view lifecycle owner.
    return ViewBindingDelegate.inflate(
        new TemperatureSheetBinder(), new ColorTemperatureEventConsumer(this), inflater, container, getViewLifecycleOwner());
  }

  private void setBinding(BottomSheetToolOptionsTemperatureBinder binding) {
    this.binding = binding;
  }

    // Entry points used by the listener classes

    static void setBinding(ColorTemperatureOptionsFragment fragment, BottomSheetToolOptionsTemperatureBinder binding) {
        // Static form so listener classes can hand over the inflated binding without reaching the
        // private setter.
        fragment.setBinding(binding);
    }

    static void onApplyClick(ColorTemperatureOptionsFragment fragment, View view) {
        // Same effect as the apply click set up in onViewCreated.
        fragment.sharedPhotoEditorViewModel.didDismissOptionsPanel(true);
    }

    static void onCancelClick(ColorTemperatureOptionsFragment fragment, View view) {
        fragment.sharedPhotoEditorViewModel.didDismissOptionsPanel(false);
    }

    /**
     * Puts the option back to its baseline and shows it on the slider.
     */
    static void onResetClick(ColorTemperatureOptionsFragment fragment, FilterDescriptor descriptor, View view) {
        // The option stays null when the descriptor is neither type; then only the change
        // notification is sent.
        ToolOptionDescriptor option = null;
        if (descriptor instanceof PresetFilterDescriptor) {
            option = ((PresetFilterDescriptor) descriptor).toolOptionDescriptor;
        } else if (descriptor instanceof ToolFilterDescriptor) {
            option = ((ToolFilterDescriptor) descriptor).toolOptionDescriptor;
        }
        if (option != null) {
            option.setCurrentValue(option.getBaselineValue());
            fragment.binding.levelBar.updateWithToolOptionDescriptor(option);
        }
        fragment.sharedPhotoEditorViewModel.didMutateFilterChain();
    }

    static void onTemperatureSliderChanged(ColorTemperatureOptionsFragment fragment, ToolOptionDescriptor option, Slider slider, float value, boolean fromUser) {
        // Only touch input changes the option, matching the inline slider listener.
        if (fromUser) {
            option.setCurrentValue(value);
            fragment.sharedPhotoEditorViewModel.didMutateFilterChain();
        }
    }

    static void onSecondarySliderChanged(ColorTemperatureOptionsFragment fragment, ToolOptionDescriptor option, Slider slider, float value, boolean fromUser) {
        // Gives the same behaviour as the temperature slider: the value is written to the option
        // given and the view model is notified.
        onTemperatureSliderChanged(fragment, option, slider, value, fromUser);
    }
}
