/*
 * Passes every checked-state change of the qualityMin radio button to the dialog's shared
 * onRadioButtonsChecked handler.
 */
package com.zendania.android.ui.dialog.story;

import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatRadioButton;

import butterknife.internal.Utils;

public final class QualityMinCheckedListener implements CompoundButton.OnCheckedChangeListener {
  public final SettingsStoryDialog target;

  public QualityMinCheckedListener(SettingsStoryDialog target) {
    this.target = target;
  }

  @Override
  public final void onCheckedChanged(CompoundButton p0, boolean p1) {
    // The cast requires p0 to be an AppCompatRadioButton, although the binding stores the field as
    // a plain RadioButton.
    this.target.onRadioButtonsChecked(Utils.castParam(p0, "onCheckedChanged", 0, "onRadioButtonsChecked", 0, AppCompatRadioButton.class), p1);
  }
}
