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
import inflaters.ViewBindingInflater;

import org.jetbrains.annotations.NotNull;

public class CropOptionsPanelFragment extends BaseEditorChildFragment {
  private CropEvent binding;
  private CropViewModel cropViewModel;
  /**
   * Divides the wheel's scroll delta, so a delta of 84 becomes 2 in the rotate update event.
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
    // Scoped to editorFragment, so every fragment asking that owner for CropViewModel shares this
    // instance.
    cropViewModel = new ViewModelProvider(editorFragment).get(CropViewModel.class);
  }


  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return (ViewBindingDelegate.inflate(new ViewBindingInflater(4), (binding) -> {
      this.binding = binding;
    }, inflater, container, getViewLifecycleOwner()));
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);


    binding.f.setOnClickListener(v -> cropViewModel.getApplyCropActionEvent().l(null));

    binding.h.setOnClickListener(v -> {
      // Crop UI is hidden before the panel is dismissed without applying.
      cropViewModel.hideCropUi();
      sharedPhotoEditorViewModel.didDismissOptionsPanel(false);
    });

    binding.j.setHasFixedSize(true);
    CropToolOptionItemAdapter cropOptionItemAdapter =
        new CropToolOptionItemAdapter((position, preset) -> cropViewModel.setPreset(preset));
    binding.j.setAdapter(cropOptionItemAdapter);
    // Restores the highlighted preset when one was already chosen.
    if (cropViewModel.getPreset().d() != null) {
      cropOptionItemAdapter.setSelectedItem(cropViewModel.getPreset().d());
    }

    binding.k.setScrollingListener(new HorizontalProgressWheelView.ScrollingListener() {
      @Override
      public void onScroll(float v, float v1) {
        cropViewModel.getRotateWidgetUpdateEvent().l(v / ROTATE_WIDGET_SENSITIVITY_COEFFICIENT);
      }

      @Override
      public void onScrollEnd() {
        cropViewModel.getRotateWidgetEndScrollEvent().l(null);
      }

      @Override
      public void onScrollStart() {
        cropViewModel.getRotateWidgetStartScrollEvent().l(null);
      }
    });

    binding.d.setOnClickListener(v -> cropViewModel.getRotateActionEvent().l(null));
    binding.c.setOnClickListener(v -> cropViewModel.getFlipVerticalActionEvent().l(null));
    binding.b.setOnClickListener(v -> cropViewModel.getFlipHorizontalActionEvent().l(null));
    binding.e.setOnClickListener(v -> cropViewModel.getStraightenActionEvent().l(null));
    binding.g.setOnClickListener(v -> cropViewModel.getCropResetEvent().l(null));

    cropViewModel.getRotateEnabled().e(getViewLifecycleOwner(), isRotationEnabled -> {
      binding.e.setSelected(isRotationEnabled);
      // INVISIBLE rather than GONE, so the hidden controls keep their space and the panel layout
      // doesn't shift when switching modes.
      binding.j.setVisibility(isRotationEnabled ? View.INVISIBLE : View.VISIBLE);
      binding.k.setVisibility(isRotationEnabled ? View.VISIBLE : View.INVISIBLE);
      binding.l.setVisibility(isRotationEnabled ? View.VISIBLE : View.INVISIBLE);
      binding.i.setVisibility(isRotationEnabled ? View.VISIBLE : View.INVISIBLE);
    });

    cropViewModel.getCurrentRotationAngle().e(getViewLifecycleOwner(), it -> {
      // Shows one decimal and a degree sign. 0.01 is added to the angle first.
      binding.l.setText(
          String.format(Locale.getDefault(),"%.1f\u00b0", it + 0.01f));
    });

    binding.i.setOnClickListener(this::onRotateResetClick);

    // Leave rotate mode switched off when the panel is shown
    if (Boolean.TRUE.equals(cropViewModel.getRotateEnabled().d())) {
      this.cropViewModel.toggleRotateEnabled();
    }
  }

  private  void onRotateResetClick(@Nullable final View _view) {
    cropViewModel.getRotateWidgetResetEvent().l(null);
  }
}
