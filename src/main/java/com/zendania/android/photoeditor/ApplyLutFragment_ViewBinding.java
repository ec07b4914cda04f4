/*
 * Connects ApplyLutFragment's annotated fields to views in its layout and clears them again. The
 * constructor must run after the view is inflated; unbind must run once when the view is torn
 * down.
 */
package com.zendania.android.photoeditor;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendania.android.R;

public class ApplyLutFragment_ViewBinding implements Unbinder {
  private ApplyLutFragment target;

  @UiThread
  public ApplyLutFragment_ViewBinding(ApplyLutFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerThumbs = Utils.findRequiredViewAsType(source, R.id.recyclerThumbs, "field 'recyclerThumbs'", RecyclerView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.imageOrigin = Utils.findRequiredViewAsType(source, R.id.imageOrigin, "field 'imageOrigin'", ImageView.class);
    target.levelBar = Utils.findRequiredViewAsType(source, R.id.levelBar, "field 'levelBar'", SeekBar.class);
    target.bottomSheetLayout = Utils.findRequiredViewAsType(source, R.id.bottomSheetLayout, "field 'bottomSheetLayout'", ConstraintLayout.class);
    target.buttonApply = Utils.findRequiredViewAsType(source, R.id.buttonApply, "field 'buttonApply'", Button.class);
  }

  @Override
  public void unbind() {
    ApplyLutFragment target = this.target;
    // A second unbind throws, so calls must pair one-to-one with construction.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment drop its references to the destroyed views.
    target.toolbar = null;
    target.recyclerThumbs = null;
    target.imageView = null;
    target.imageOrigin = null;
    target.levelBar = null;
    target.bottomSheetLayout = null;
    target.buttonApply = null;
  }
}
