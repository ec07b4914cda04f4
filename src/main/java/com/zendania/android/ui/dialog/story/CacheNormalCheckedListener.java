package com.zendania.android.ui.dialog.story;

import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatRadioButton;

import n5.c_2;

/**
 * One of four cache listeners; all pass the view and its new state to one handler.
 */
public final class CacheNormalCheckedListener implements CompoundButton.OnCheckedChangeListener {
  public final SettingsStoryDialog target;

  public CacheNormalCheckedListener(SettingsStoryDialog target) {
    this.target = target;
  }

  @Override
  public final void onCheckedChanged(CompoundButton p0, boolean p1) {
    this.target.onRadioButtonsChecked(c_2.a(AppCompatRadioButton.class, p0), p1);
  }
}
