/*
 * Connects CameraFragment's fields to its layout and routes the flash, shutter and flip-camera
 * buttons to the fragment's handler methods. The constructor looks up every view and attaches
 * click listeners; unbind nulls the fields and detaches those listeners. Each click goes through a
 * DebouncingOnClickListener, which drops rapid repeat taps before the target method runs.
 */
package com.zendania.android.photoeditor;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.zendania.android.R;

public class CameraFragment_ViewBinding implements Unbinder {
  private CameraFragment target;

  /**
   * Holds each clickable view so unbind can remove its listener, including the shutter and flip
   * buttons, which have no field on the fragment.
   */
  private View view7f0a00a9;

  private View view7f0a00b3;

  private View view7f0a00aa;

  @UiThread
  public CameraFragment_ViewBinding(final CameraFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.cameraView = Utils.findRequiredViewAsType(source, R.id.cameraView, "field 'cameraView'", PreviewView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", LottieAnimationView.class);
    target.groupAllViews = Utils.findRequiredViewAsType(source, R.id.groupAllViews, "field 'groupAllViews'", Group.class);
    View view;
    // The flash button is both a field and a click target, so it is found once and then cast to
    // ImageView.
    view = Utils.findRequiredView(source, R.id.buttonFlash, "field 'buttonFlash' and method 'onFlashToggleClick'");
    target.buttonFlash = Utils.castView(view, R.id.buttonFlash, "field 'buttonFlash'", ImageView.class);
    view7f0a00a9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFlashToggleClick();
      }
    });
    target.focusIndicator = Utils.findRequiredView(source, R.id.focusIndicator, "field 'focusIndicator'");
    // The shutter only needs a click handler, so it is required in the layout but never assigned
    // to the fragment.
    view = Utils.findRequiredView(source, R.id.buttonShutter, "method 'onShutterButtonClick'");
    view7f0a00b3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShutterButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonFlipCamera, "method 'onFlipCameraButtonClick'");
    view7f0a00aa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFlipCameraButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    CameraFragment target = this.target;
    // A second unbind throws, because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.cameraView = null;
    target.progressBar = null;
    target.groupAllViews = null;
    target.buttonFlash = null;
    target.focusIndicator = null;

    // Removing the listeners stops the views from keeping the fragment alive through the click
    // callbacks.
    view7f0a00a9.setOnClickListener(null);
    view7f0a00a9 = null;
    view7f0a00b3.setOnClickListener(null);
    view7f0a00b3 = null;
    view7f0a00aa.setOnClickListener(null);
    view7f0a00aa = null;
  }
}
