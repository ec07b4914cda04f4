package com.zendania.android.ui.dialog.story;

import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatRadioButton;

import n5.c_2;

/**
 * Bound to the viewOverflowIcons id; forwards every checked change, including unchecking, to
 * onRadioButtonsChecked on the dialog.
 */
public final class ViewFloatingIconsCheckedListener implements CompoundButton.OnCheckedChangeListener {
  public final SettingsStoryDialog target;

  public ViewFloatingIconsCheckedListener(SettingsStoryDialog target) {
    this.target = target;
  }

  @Override
  public final void onCheckedChanged(CompoundButton p0, boolean p1) {
    this.target.onRadioButtonsChecked(c_2.a(AppCompatRadioButton.class, p0), p1);
  }
}
