/*
 * Passes every checked-state change of the cacheLarge radio button to the dialog's shared
 * onRadioButtonsChecked handler.
 */
package com.zendania.android.ui.dialog.story;

import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatRadioButton;

import butterknife.internal.Utils;

public final class CacheLargeCheckedListener implements CompoundButton.OnCheckedChangeListener {
  public final SettingsStoryDialog target;

  public CacheLargeCheckedListener(SettingsStoryDialog target) {
    this.target = target;
  }

  @Override
  public final void onCheckedChanged(CompoundButton p0, boolean p1) {
    // castParam throws IllegalStateException unless p0 is an AppCompatRadioButton; p1 is false on
    // uncheck too, so both transitions arrive.
    this.target.onRadioButtonsChecked(Utils.castParam(p0, "onCheckedChanged", 0, "onRadioButtonsChecked", 0, AppCompatRadioButton.class), p1);
  }
}
