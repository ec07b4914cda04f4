/*
 * Binds the biometric switch and routes back-button taps to onBackClick through a
 * BackClickListener; unbind undoes both.
 */
package com.zendania.android.ui.fragment.settings;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendania.android.R;

public class SettingsSecurityFragment_ViewBinding implements Unbinder {
  public SettingsSecurityFragment target;

  /**
   * Kept only so unbind can remove the click listener it was given.
   */
  public View backButton;

  public SettingsSecurityFragment_ViewBinding(SettingsSecurityFragment target, View source) {
    this.target = target;

    target.biometricSwitch = Utils.castView(Utils.findRequiredView(source, R.id.biometric, "field 'biometricSwitch'"), R.id.biometric, "field 'biometricSwitch'", SwitchCompat.class);

    View view;
    view = Utils.findRequiredView(source, R.id.back, "method 'onBackClick'");
    backButton = view;
    view.setOnClickListener(new BackClickListener(target));
  }

  @Override
  public void unbind() {
    SettingsSecurityFragment target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.biometricSwitch = null;

    // Removing the listener drops the view's path to the fragment held inside BackClickListener.
    backButton.setOnClickListener(null);
    backButton = null;
  }
}
