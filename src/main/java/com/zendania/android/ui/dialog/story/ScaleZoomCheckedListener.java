package com.zendania.android.ui.dialog.story;

import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatRadioButton;

import n5.c_2;

/**
 * Same shared handler as scaleFit; losing the check also calls this, with p1 false.
 */
public final class ScaleZoomCheckedListener implements CompoundButton.OnCheckedChangeListener {
  public final SettingsStoryDialog target;

  public ScaleZoomCheckedListener(SettingsStoryDialog target) {
    this.target = target;
  }

  @Override
  public final void onCheckedChanged(CompoundButton p0, boolean p1) {
    this.target.onRadioButtonsChecked(c_2.a(AppCompatRadioButton.class, p0), p1);
  }
}
