/*
 * Passes every checked-state change of the qualityAuto radio button to the dialog's shared
 * onRadioButtonsChecked handler.
 */
package com.zendania.android.ui.dialog.story;

import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatRadioButton;

import butterknife.internal.Utils;

public final class QualityAutoCheckedListener implements CompoundButton.OnCheckedChangeListener {
  public final SettingsStoryDialog target;

  public QualityAutoCheckedListener(SettingsStoryDialog target) {
    this.target = target;
  }

  @Override
  public final void onCheckedChanged(CompoundButton p0, boolean p1) {
    // castParam throws IllegalStateException naming both methods if p0 is not an
    // AppCompatRadioButton; p1 carries the new state.
    this.target.onRadioButtonsChecked(Utils.castParam(p0, "onCheckedChanged", 0, "onRadioButtonsChecked", 0, AppCompatRadioButton.class), p1);
  }
}
