package com.zendania.android.ui.dialog.story;

import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatRadioButton;

import n5.c_2;

/**
 * Forwards qualityMax changes unfiltered; any ignoring of unchecked events must happen in
 * onRadioButtonsChecked.
 */
public final class QualityMaxCheckedListener implements CompoundButton.OnCheckedChangeListener {
  public final SettingsStoryDialog target;

  public QualityMaxCheckedListener(SettingsStoryDialog target) {
    this.target = target;
  }

  @Override
  public final void onCheckedChanged(CompoundButton p0, boolean p1) {
    this.target.onRadioButtonsChecked(c_2.a(AppCompatRadioButton.class, p0), p1);
  }
}
