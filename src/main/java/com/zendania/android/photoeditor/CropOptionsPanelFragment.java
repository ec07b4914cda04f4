/*
 * Crop tool panel that turns button, preset-list and rotate-wheel input into events on a
 * CropViewModel shared with the editor fragment. It also mirrors the model's rotate mode and angle
 * back into its views. Most events carry no payload and are fired by setting null. The static
 * methods at the end repeat each handler for listener classes that hold a fragment reference.
 */
package com.zendania.android.photoeditor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.yalantis.ucrop.view.widget.HorizontalProgressWheelView;

import java.util.Locale;

import bindings.CropEvent;

import org.jetbrains.annotations.NotNull;

public class CropOptionsPanelFragment extends BaseEditorChildFragment {
  /**
   * Filled by the inflate callback in onCreateView and read by every handler afterwards.
   */
  private CropEvent binding;
  private CropViewModel cropViewModel;
  /**
   * Divisor for wheel scroll distance: a scroll of 84 sends 2, and 21 sends 0.5.
   */
  private static final int ROTATE_WIDGET_SENSITIVITY_COEFFICIENT = 42;

  @Override
  @NotNull
  public CreationExtras getDefaultViewModelCreationExtras() {
    return CreationExtras.Empty.INSTANCE;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Scoped to editorFragment, so the panel and the editor fragment get the same CropViewModel
    // instance; created in onCreate so it exists before any view handler runs.
    cropViewModel = new ViewModelProvider(editorFragment).get(CropViewModel.class);
  }


  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return (ViewBindingDelegate.inflate(CropEvent::inflate, (binding) -> {
      this.binding = binding;
    }, inflater, container, getViewLifecycleOwner()));
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);


    // LiveData.setValue must be called on the main thread, which holds for click callbacks.
    binding.f.setOnClickListener(v -> cropViewModel.getApplyCropActionEvent().setValue(null));

    binding.h.setOnClickListener(v -> {
      // The crop UI is hidden before the panel is dismissed as not applied.
      cropViewModel.hideCropUi();
      sharedPhotoEditorViewModel.didDismissOptionsPanel(false);
    });

    binding.j.setHasFixedSize(true);
    CropToolOptionItemAdapter cropOptionItemAdapter =
        new CropToolOptionItemAdapter((position, preset) -> cropViewModel.setPreset(preset));
    binding.j.setAdapter(cropOptionItemAdapter);
    // Restores the highlight for a preset already held by the view model; with no value the
    // adapter keeps its default.
    if (cropViewModel.getPreset().getValue() != null) {
      cropOptionItemAdapter.setSelectedItem(cropViewModel.getPreset().getValue());
    }

    binding.k.setScrollingListener(new HorizontalProgressWheelView.ScrollingListener() {
      @Override
      public void onScroll(float v, float v1) {
        // Only the first scroll argument is used, scaled down by the sensitivity divisor.
        cropViewModel.getRotateWidgetUpdateEvent().setValue(v / ROTATE_WIDGET_SENSITIVITY_COEFFICIENT);
      }

      @Override
      public void onScrollEnd() {
        cropViewModel.getRotateWidgetEndScrollEvent().setValue(null);
      }

      @Override
      public void onScrollStart() {
        cropViewModel.getRotateWidgetStartScrollEvent().setValue(null);
      }
    });

    binding.d.setOnClickListener(v -> cropViewModel.getRotateActionEvent().setValue(null));
    binding.c.setOnClickListener(v -> cropViewModel.getFlipVerticalActionEvent().setValue(null));
    binding.b.setOnClickListener(v -> cropViewModel.getFlipHorizontalActionEvent().setValue(null));
    binding.e.setOnClickListener(v -> cropViewModel.getStraightenActionEvent().setValue(null));
    binding.g.setOnClickListener(v -> cropViewModel.getCropResetEvent().setValue(null));

    // Rotate mode swaps which views show; INVISIBLE rather than GONE keeps their layout space, so
    // the panel does not shift when toggled.
    cropViewModel.getRotateEnabled().observe(getViewLifecycleOwner(), isRotationEnabled -> {
      binding.e.setSelected(isRotationEnabled);
      binding.j.setVisibility(isRotationEnabled ? View.INVISIBLE : View.VISIBLE);
      binding.k.setVisibility(isRotationEnabled ? View.VISIBLE : View.INVISIBLE);
      binding.l.setVisibility(isRotationEnabled ? View.VISIBLE : View.INVISIBLE);
      binding.i.setVisibility(isRotationEnabled ? View.VISIBLE : View.INVISIBLE);
    });

    cropViewModel.getCurrentRotationAngle().observe(getViewLifecycleOwner(), it -> {
      // Adds 0.01 before rounding to one decimal, so 44.96 becomes 44.97 and shows as "45.0°".
      binding.l.setText(
          String.format(Locale.getDefault(),"%.1f\u00b0", it + 0.01f));
    });

    binding.i.setOnClickListener(this::onRotateResetClick);

    // Leave rotate mode switched off when the panel is shown
    if (Boolean.TRUE.equals(cropViewModel.getRotateEnabled().getValue())) {
      // The view model call flips the mode, so it is called only when the mode is on, leaving it
      // off.
      this.cropViewModel.toggleRotateEnabled();
    }
  }

  private  void onRotateResetClick(@Nullable final View _view) {
    // Payload-free event; the view argument is unused.
    cropViewModel.getRotateWidgetResetEvent().setValue(null);
  }

    // Entry points used by the listener classes

    static void setBinding(CropOptionsPanelFragment fragment, CropEvent binding) {
        // Lets a listener class supply the binding in place of the inflate callback.
        fragment.binding = binding;
    }

    static void onPresetSelected(CropOptionsPanelFragment fragment, int position, CropAspectRatioPreset preset) {
        fragment.cropViewModel.setPreset(preset);
    }

    static void onApplyCropClick(CropOptionsPanelFragment fragment, View view) {
        fragment.cropViewModel.getApplyCropActionEvent().setValue(null);
    }

    static void onCancelClick(CropOptionsPanelFragment fragment, View view) {
        // Same order as the inline handler: hide the crop UI first, then dismiss without applying.
        fragment.cropViewModel.hideCropUi();
        fragment.sharedPhotoEditorViewModel.didDismissOptionsPanel(false);
    }

    static void onRotateClick(CropOptionsPanelFragment fragment, View view) {
        fragment.cropViewModel.getRotateActionEvent().setValue(null);
    }

    static void onFlipVerticalClick(CropOptionsPanelFragment fragment, View view) {
        fragment.cropViewModel.getFlipVerticalActionEvent().setValue(null);
    }

    static void onFlipHorizontalClick(CropOptionsPanelFragment fragment, View view) {
        fragment.cropViewModel.getFlipHorizontalActionEvent().setValue(null);
    }

    static void onCropResetClick(CropOptionsPanelFragment fragment, View view) {
        fragment.cropViewModel.getCropResetEvent().setValue(null);
    }

    static void onRotationAngleChanged(CropOptionsPanelFragment fragment, Float angle) {
        // Same formatting as the angle observer, including the +0.01 adjustment.
        fragment.binding.l.setText(String.format(Locale.getDefault(), "%.1f\u00b0", angle + 0.01f));
    }

    static void onRotateEnabledChanged(CropOptionsPanelFragment fragment, Boolean isRotationEnabled) {
        // Repeats the visibility swap of the rotate-mode observer; the binding must already be
        // set.
        CropEvent binding = fragment.binding;
        binding.e.setSelected(isRotationEnabled);
        binding.j.setVisibility(isRotationEnabled ? View.INVISIBLE : View.VISIBLE);
        binding.k.setVisibility(isRotationEnabled ? View.VISIBLE : View.INVISIBLE);
        binding.l.setVisibility(isRotationEnabled ? View.VISIBLE : View.INVISIBLE);
        binding.i.setVisibility(isRotationEnabled ? View.VISIBLE : View.INVISIBLE);
    }
}
